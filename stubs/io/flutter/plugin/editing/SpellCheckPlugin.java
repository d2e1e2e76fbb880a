// Stand-in for Flutter's io.flutter.plugin.editing.SpellCheckPlugin; there is no spell checker here, so
// it throws.
package io.flutter.plugin.editing;

import h3.MethodResult;

public class SpellCheckPlugin {
    public void initiateSpellCheck(String locale, String text, MethodResult result) {
        throw new UnsupportedOperationException("spell check not available");
    }
}
