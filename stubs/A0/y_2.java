// Stand-in for Glide's ModelLoader.LoadData under the scrambled name: the source key and the data fetcher.
package A0;

public final class y_2 {
    public final Object sourceKey;
    public final Object fetcher;

    public y_2(Object sourceKey, Object fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
