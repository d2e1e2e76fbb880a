// Stand-in for the protobuf-lite builder of KeyFormat (Tink's generated message builder): made from the default instance.
package keyformat;

public final class KeyFormatBuilder {
    public final KeyFormat defaultInstance;

    public KeyFormatBuilder(KeyFormat defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
