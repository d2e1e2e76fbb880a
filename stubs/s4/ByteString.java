// protobuf's ByteString (size and balance) under a scrambled name.
package s4;

public interface ByteString {
    int size();

    boolean isBalanced();
}
