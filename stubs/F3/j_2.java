// Kotlin's Intrinsics.sanitizeStackTrace (not public there) under the scrambled name FragmentUtilsKt uses.
package F3;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    private j_2() {
    }

    /** Drops the stack frames of the named class, as Intrinsics does before it throws. */
    public static <T extends Throwable> T g(T throwable, String classNameToDrop) {
        // Keeps frames above matches; Kotlin drops every frame through the last match.
        List<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement element : throwable.getStackTrace()) {
            if (!classNameToDrop.equals(element.getClassName())) {
                kept.add(element);
            }
        }
        throwable.setStackTrace(kept.toArray(new StackTraceElement[0]));
        return throwable;
    }
}
