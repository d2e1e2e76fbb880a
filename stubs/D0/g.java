// Stand-in for Glide's ByteBuffer rewinder under the scrambled name (kind 1 of a merged class).
package D0;

public final class g implements com.bumptech.glide.load.data.g {
    public final Object data;
    public final int kind;

    public g(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }
}
