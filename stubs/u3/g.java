// Kotlin array functions under the scrambled name the files use: the one-letter names from w to E are
// asList for each array type, m copyOfRange, o first, u singleOrNull.
package u3;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class g {
    private g() {
    }

    public static List<Byte> w(byte[] array) {
        return ArraysKt.asList(array);
    }

    public static List C(Object[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Integer> A(int[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Double> y(double[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Float> z(float[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Character> x(char[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Boolean> E(boolean[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Long> B(long[] array) {
        return ArraysKt.asList(array);
    }

    public static List<Short> D(short[] array) {
        return ArraysKt.asList(array);
    }

    public static Object[] m(Object[] array, int from, int to) {
        return ArraysKt.copyOfRange(array, from, to);
    }

    public static Object o(Object[] array) {
        return ArraysKt.first(array);
    }

    public static Object u(Object[] array) {
        return ArraysKt.singleOrNull(array);
    }
}
