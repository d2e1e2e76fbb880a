// A ViewModel with no state, the one ProfileUtils' factory makes for every other class.
package models;

import androidx.lifecycle.ViewModel;

public class FallbackViewModel extends ViewModel {
}
