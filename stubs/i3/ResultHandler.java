// Flutter's BasicMessageChannel.MessageHandler in the form ChannelHandler implements (reply is e3.MethodCall).
package i3;

import e3.MethodCall;

public interface ResultHandler {
    void handleAccessibilityMessage(Object message, MethodCall reply);
}
