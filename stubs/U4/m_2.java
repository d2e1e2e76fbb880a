// Kotlin's substringAfterLast under the scrambled name TaskDispatcher uses: w0.
package U4;

import kotlin.text.StringsKt;

public final class m_2 {
    private m_2() {
    }

    public static String w0(String text, char delimiter, String missing) {
        return StringsKt.substringAfterLast(text, delimiter, missing);
    }
}
