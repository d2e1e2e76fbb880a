/*
 * Passes a Context and a Class straight to the b_2 superclass constructor and adds nothing else.
 */
package model.loader;

import android.content.Context;

import B0.b_2;

public final class ContextLoaderFactory extends b_2 {
    public ContextLoaderFactory(Context context, Class cls) {
        super(context, cls);
    }
}
