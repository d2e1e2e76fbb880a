// Stand-in for the shrinker's switch map over protobuf's unboxed MethodToInvoke: value (ordinal + 1) to case index.
package switchmaps;

public final class SwitchMaps {
    private SwitchMaps() {
    }

    public static int index(int method) {
        return method - 1;
    }
}
