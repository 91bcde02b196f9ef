@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverFromStackFrame
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts a coroutine with a receiver in the current thread without dispatching.
 * The thread context of [completion] is installed while the block runs up to its first suspension.
 * [completion] is resumed here only when the coroutine completes or fails without suspending.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithThreadContext(receiver: R, completion: Continuation<T>) {
    // Later resumes use the returned continuation rather than completion, so any probe wrapping
    // sees them.
    val continuation = probeCoroutineCreated(completion)
    val result = runCatching {
        val context = completion.context
        // The previous value is kept so the finally block restores it whether the block suspends,
        // returns or throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, continuation)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
    // A throw before the first suspension means completion was never resumed, so the failure is
    // delivered here once.
    if (result.isFailure) {
        continuation.resumeWith(Result.failure(result.exceptionOrNull()!!))
        return
    }

    val res = result.getOrThrow()

    // Note: if result == COROUTINE_SUSPENDED the coroutine has reached a suspension point
    // and completes later on its own, so just return here.
    if (res != COROUTINE_SUSPENDED) {
        // Any value other than the marker is the block's own return value; the cast is unchecked
        // because the start call returns Any?.
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(res as T))
    }
}

/**
 * Starts a coroutine in the current thread without dispatching.
 */
public fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    // Same flow as above, but no thread context is installed around the first run.
    val continuation = probeCoroutineCreated(completion)
    val result = kotlin.runCatching {
        startCoroutineUninterceptedOrReturn(continuation)
    }
    if (result.isFailure) {
        continuation.resumeWith(Result.failure(result.exceptionOrNull()!!))
        return
    }

    val res = result.getOrThrow()
    // Note: if result == COROUTINE_SUSPENDED the coroutine has reached a suspension point
    // and completes later on its own, so just return here.
    if (res != COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(res as T))
    }
}

/**
 * Similar to [startCoroutineUndispatched] for lambdas with receiver.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    val continuation = probeCoroutineCreated(completion)
    val result = kotlin.runCatching {
        startCoroutineUninterceptedOrReturn(receiver, continuation)
    }
    if (result.isFailure) {
        continuation.resumeWith(Result.failure(result.exceptionOrNull()!!))
        return
    }

    val res = result.getOrThrow()
    // Note: if result == COROUTINE_SUSPENDED the coroutine has reached a suspension point
    // and completes later on its own, so just return here.
    if (res != COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        continuation.resumeWith(Result.success(res as T))
    }
}

/**
 * Runs [block] with [receiver] on this scope coroutine in the current thread and returns its result,
 * or [COROUTINE_SUSPENDED] when it has not completed yet. A failure of the coroutine is rethrown,
 * with a recovered stack trace when that is enabled.
 */
public fun <T, R> ScopeCoroutine<T>.undispatchedResult(
    receiver: R,
    block: suspend R.() -> T
): Any?  {
    initParentJob()
    // A synchronous throw is wrapped as CompletedExceptionally so it reaches the same failure check
    // below as a failed state.
    val result = runCatching { block.startCoroutineUninterceptedOrReturn(receiver, this) }
        .getOrElse { CompletedExceptionally(it) }

    if (result === COROUTINE_SUSPENDED)
        return COROUTINE_SUSPENDED

    val state = makeCompletingOnce(result)
    // This answer from makeCompletingOnce is treated the same as suspension.
    if (state === COMPLETING_WAITING_CHILDREN)
        return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val exception = state.cause
        val caller = uCont
        // The caller frame is used only when RECOVER_STACK_TRACES is true and the frame is a
        // CoroutineStackFrame; otherwise the original exception is thrown unchanged.
        throw if (RECOVER_STACK_TRACES && caller is CoroutineStackFrame) recoverFromStackFrame(exception, caller) else exception
    }
    return state.unboxState()
}
