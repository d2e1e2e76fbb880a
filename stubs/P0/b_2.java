// Stand-in for Glide's ObjectKey under the scrambled name.
package P0;

public final class b_2 {
    public final Object object;

    public b_2(Object object) {
        this.object = object;
    }
}
