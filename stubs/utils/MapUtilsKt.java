// Kotlin's ResultKt.throwOnFailure under the name the compiled jobs use.
package utils;

import kotlin.ResultKt;

public final class MapUtilsKt {
    private MapUtilsKt() {
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
