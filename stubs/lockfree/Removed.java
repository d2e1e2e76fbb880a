// Stand-in for kotlinx.coroutines' internal Removed marker: the next link of an unlinked node.
package lockfree;

public final class Removed {
    public final LockFreeLinkedListNode ref;

    public Removed(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }
}
