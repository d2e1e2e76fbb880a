/*
 * Implements z_2 for p_2 models and accepts every one. b swaps the model for an equal one already
 * in the optional cache, or stores it on a miss. It then pairs the model in a y_2 with a Glide
 * HttpUrlFetcher that uses the timeout read from options.
 */
package model.loader;

import A0.p_2;
import A0.w_2;
import A0.x_2;
import A0.y_2;
import A0.z_2;

import Q0.l_2;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

import u0.g;
import u0.h_2;

public final class UrlCachingModelLoader implements z_2 {
    public static final g timeoutOption = g.a(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");

    public final w2.c modelCache;

    public UrlCachingModelLoader(w2.c cacheModel) {
        this.modelCache = cacheModel;
    }

    @Override
    public final boolean a(Object model) {
        p_2 url = (p_2) model;
        return true;
    }

    @Override
    public final y_2 b(Object model, int width, int height, h_2 options) {
        p_2 url = (p_2) model;
        w2.c cache = modelCache;
        // With no cache, the model is used unchanged.
        if (cache != null) {
            x_2 key = x_2.a(url);
            l_2 lruCache = (w_2) cache.f;
            Object cached = lruCache.a(key);
            // Return the key to the shared key pool after the lookup
            ArrayDeque keyQueue = x_2.b;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            p_2 result = (p_2) cached;
            // On a miss the model is stored under a newly built key, since the lookup key was
            // already handed back; on a hit the cached instance replaces the caller's.
            if (result == null) {
                lruCache.d(x_2.a(url), url);
            } else {
                url = result;
            }
        }

        int timeout = (Integer) options.c(UrlCachingModelLoader.timeoutOption);

        return new y_2(url, new HttpUrlFetcher(url, timeout));
    }
}
