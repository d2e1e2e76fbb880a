// protobuf-lite's CodedOutputStream size helpers under the scrambled name FragmentUtilsKt uses: g0 is
// computeTagSize(fieldNumber), h0 computeUInt32SizeNoTag(value).
package com.google.crypto.tink.shaded.protobuf;

public final class k_2 {
    private k_2() {
    }

    public static int g0(int fieldNumber) {
        return h0(fieldNumber << 3);
    }

    public static int h0(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }
}
