// androidx.activity's ActivityResultCallback in the form ChannelHandler implements.
package d;

public interface ActivityResultCallback {
    void onIntentSenderResult(Object result);
}
