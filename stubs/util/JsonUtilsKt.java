// Kotlin's listOf(element) under the name the LAN readers use.
package util;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JsonUtilsKt {
    private JsonUtilsKt() {
    }

    public static List<Byte> bytesOf(byte value) {
        return CollectionsKt.listOf(Byte.valueOf(value));
    }
}
