// A holder of one Flutter embedding piece (spell check plugin, Scribe host, emoji watcher pair) under the
// name ChannelHandler uses.
package plugin.bridge;

public final class ResultHolder {
    public final Object target;

    public ResultHolder(Object target) {
        this.target = target;
    }
}
