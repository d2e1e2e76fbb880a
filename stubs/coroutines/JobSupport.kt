// Stand-ins for kotlinx.coroutines' internal job state types (Job, JobSupport, Incomplete, NodeList, ...).
package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import lockfree.LockFreeLinkedListNode

interface Job

interface JobState

interface Detachable {
    fun detach()
}

interface Incomplete {
    val isActive: Boolean
    val exception: CompletionList?
}

open class CompletionList : LockFreeLinkedListNode()

open class JobImpl : Job {
    /**
     * Always starts active, whereas kotlinx.coroutines' JobSupport starts in a new, inactive state
     * when created lazily.
     */
    @Volatile
    private var _state: Any? = EMPTY_ACTIVE
    val state: Any? get() = _state

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobImpl, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobImpl::class.java, Any::class.java, "_state")
    }
}

/** The state of an active job that has no completion list yet. */
val EMPTY_ACTIVE: Incomplete = object : Incomplete {
    override val isActive get() = true
    override val exception: CompletionList? get() = null
}

fun Any.identityHashHex(): String = Integer.toHexString(System.identityHashCode(this))
