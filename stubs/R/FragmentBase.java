// androidx.fragment's Fragment (whether onCreateView gave no view) under a scrambled name.
package R;

public class FragmentBase {
    public boolean viewNotReturned;
}
