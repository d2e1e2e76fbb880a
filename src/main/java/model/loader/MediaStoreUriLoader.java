/*
 * Implements z_2 for Uri models. It accepts a Uri only on API level 29 or newer and only when
 * l_2.m(uri) is true. For a Uri it builds a y_2 pairing a b_2 made from the Uri with a d_2 that
 * gets the application context, both delegate loaders, the two size values, the options and the
 * data class.
 */
package model.loader;

import A0.y_2;
import A0.z_2;

import B0.d_2;

import P0.b_2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import t.l_2;

import u0.h_2;

public final class MediaStoreUriLoader implements z_2 {
    public final Context appContext;
    public final z_2 fileLoader;
    public final Class dataClass;
    public final z_2 streamLoader;

    public MediaStoreUriLoader(Context context, z_2 fileModelLoader, z_2 streamModelLoader, Class cls) {
        // Keeping the application context means the loader does not hold a passed activity
        // context.
        appContext = context.getApplicationContext();
        fileLoader = fileModelLoader;
        streamLoader = streamModelLoader;
        dataClass = cls;
    }

    @Override
    public final boolean a(Object model) {
        Uri uri = (Uri) model;
        return Build.VERSION.SDK_INT >= 29 && l_2.m(uri);
    }

    @Override
    public final y_2 b(Object model, int i2, int i3, h_2 options) {
        Uri uri = (Uri) model;
        b_2 signature = new b_2(uri);
        Object fetcherState = d_2.o;
        d_2 fetcher = new d_2(appContext, fileLoader, streamLoader, uri, i2, i3, options, dataClass);
        return new y_2(signature, fetcher);
    }
}
