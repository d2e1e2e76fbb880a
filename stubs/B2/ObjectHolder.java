// Kotlin's regex match result (value is the Matcher, second the text searched), merged with an emoji
// watcher pair and an upstream flow, under the name ChannelHandler uses.
package B2;

import kotlin.coroutines.Continuation;

public final class ObjectHolder {
    public final Object value;
    public final Object second;

    public ObjectHolder(Object value, Object second) {
        this.value = value;
        this.second = second;
    }

    public Object collect(Object collector, Continuation continuation) {
        throw new UnsupportedOperationException("upstream flow not available");
    }
}
