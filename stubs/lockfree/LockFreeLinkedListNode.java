// Stand-in for kotlinx.coroutines' internal LockFreeLinkedListNode: a node whose next link is changed through updaters.
package lockfree;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeLinkedListNode {
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "next");
    /** The one Removed marker that stands for this node once its predecessor unlinks it. */
    public static final AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Object> removedRefUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeLinkedListNode.class, Object.class, "removedRef");

    private volatile Object next = this;
    private volatile Object removedRef;

    public final Object getNext() {
        // Returns the raw link; kotlinx.coroutines' getNext first completes any pending
        // OpDescriptor it finds there.
        return next;
    }

    /** This stand-in keeps no back links, so there is nothing to correct. */
    public final void updatePrev() {
    }
}
