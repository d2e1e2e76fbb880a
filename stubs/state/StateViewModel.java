// A ViewModel holding one flag, the one ProfileUtils' factory of type 10 makes.
package state;

import androidx.lifecycle.ViewModel;

public class StateViewModel extends ViewModel {
    public final boolean flag;

    public StateViewModel(boolean flag) {
        this.flag = flag;
    }
}
