// The file_selector plugin's activity-result listener under a scrambled name; the binding that would
// call it throws.
package T2;

public final class ResultListener {
    public final Object api;
    public final int requestCode;
    public final Object callback;

    public ResultListener(Object api, int requestCode, Object callback) {
        this.api = api;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
