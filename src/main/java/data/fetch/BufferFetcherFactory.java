/*
 * Uses the kind fixed at construction to choose which data class a() reports and which wrapper b()
 * builds around the given object. Kind 0 handles ByteBuffer, kind 1 any object, and every other
 * kind ParcelFileDescriptor.
 */
package data.fetch;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g;
import com.bumptech.glide.load.data.h_2;

import java.nio.ByteBuffer;

public final class BufferFetcherFactory implements f_2 {
    public final int kind;

    public BufferFetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class a() {
        switch (this.kind) {
            case 0: return ByteBuffer.class;
            // Kind 1 has no data class, so a() throws for it, while b() still wraps any object.
            case 1: throw new UnsupportedOperationException("Not implemented");
            default: return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final g b(Object data) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException when data does not match the kind; the
                // ParcelFileDescriptor branch behaves the same way.
                ByteBuffer buffer = (ByteBuffer) data;
                return new D0.g(buffer, 1);
            case 1:
                return new h_2(data);
            default:
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) data;
                return new h_2(descriptor);
        }
    }
}
