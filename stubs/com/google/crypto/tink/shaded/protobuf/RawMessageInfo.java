// Stand-in for protobuf's RawMessageInfo as shaded into Tink: a message's default instance, schema text and field names.
package com.google.crypto.tink.shaded.protobuf;

public final class RawMessageInfo {
    public final GeneratedMessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
