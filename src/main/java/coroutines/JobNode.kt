/*
 * Represents a job listener that is either a job's whole state or an entry in its node list, and
 * always reports itself active with no exception. detach removes it lock-free with compare-and-set
 * retry loops, choosing the path by re-reading the job's state.
 */
package coroutines

import lockfree.LockFreeLinkedListNode
import lockfree.Removed

internal abstract class JobNode : LockFreeLinkedListNode(), JobState, Detachable, Incomplete
{ final override val isActive get() = true
  final override val exception: CompletionList? get() = null
  open val parent: Job get() = job
  lateinit var job: JobImpl
  final override fun detach()
  { val currentJob = job
    while (true)
    { val state = currentJob.state
      // A non-node state is unlinked from only when it is an Incomplete carrying a non-null
      // exception, and a different node as state ends the call.
      if (state !is JobNode)
      { // the job keeps a node list: unlink this node from it
        if (state is Incomplete && state.exception != null)
        { while (true)
          { val nextNode = next
            if (nextNode is Removed) return
            if (nextNode === this) return
            nextNode as LockFreeLinkedListNode
            // Wraps the successor in a Removed marker cached on that node and CASes next to it,
            // retrying while next is unchanged, else re-reading.
            var removed = LockFreeLinkedListNode.removedRefUpdater.get(nextNode) as Removed?
            if (removed == null)
            { removed = Removed(nextNode)
              LockFreeLinkedListNode.removedRefUpdater.set(nextNode, removed) }
            do
            { if (LockFreeLinkedListNode.nextUpdater.compareAndSet(this, nextNode, removed))
              { nextNode.updatePrev()
                return } }
            while (LockFreeLinkedListNode.nextUpdater.get(this) === nextNode) } }
        return }
      if (state !== this) return
      // this node is the job's whole state: reset it to the empty active state
      do
      { if (JobImpl.stateUpdater.compareAndSet(currentJob, state, EMPTY_ACTIVE)) return }
      while (JobImpl.stateUpdater.get(currentJob) === state) } }
  final override fun toString() = "${javaClass.simpleName}@${identityHashHex()}[job@${job.identityHashHex()}]"
}
