// protobuf's rope ByteString under a scrambled name: two halves and their joint length. Its depth table
// and balance test are not in the tree.
package s4;

public final class Rope implements ByteString {
    public static int[] minLengthByDepth;

    public final ByteString left;
    public final ByteString right;
    public final int length;

    public Rope(ByteString left, ByteString right) {
        this.left = left;
        this.right = right;
        this.length = left.size() + right.size();
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public boolean isBalanced() {
        throw new UnsupportedOperationException("rope depth table not known");
    }
}
