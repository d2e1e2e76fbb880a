// Stand-in for the protobuf-lite message base shaded into Tink: i(method) is dynamicMethod, with the
// method passed as its unboxed enum value (ordinal + 1); h() is createBuilder, r parseFrom, t registerDefaultInstance.
package com.google.crypto.tink.shaded.protobuf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class GeneratedMessageLite {
    private static final Map<Class<?>, GeneratedMessageLite> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object i(int method);

    public final Object h() {
        return i(5);
    }

    public static void t(Class<?> cls, GeneratedMessageLite defaultInstance) {
        defaultInstances.put(cls, defaultInstance);
    }

    /** Parsing needs the protobuf runtime, which this build does not carry. */
    public static GeneratedMessageLite r(GeneratedMessageLite defaultInstance, ByteString bytes,
            ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        throw new UnsupportedOperationException("no protobuf runtime");
    }
}
