// Flutter's localization plugin (its context and locale-string parsing) under a scrambled name; the
// string format is not in the tree, so toLocale throws.
package j3;

import android.content.Context;

import java.util.Locale;

public final class LocaleContext {
    public Context context;

    public static Locale toLocale(String localeString) {
        throw new UnsupportedOperationException("locale string format not known");
    }
}
