@file:OptIn(InternalCoroutinesApi::class)

package coroutines

import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [Unit] in a cancellable way.
 * A failure while resuming is reported to [fatalCompletion].
 */
internal fun Continuation<Unit>.resumeUnitCancellable(fatalCompletion: Continuation<*>) =
    try {
        // A throw from interception or dispatch is delivered to fatalCompletion and never
        // propagates to the caller.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatalCompletion.resumeWith(Result.failure(e))
    }

/////////////////////////////////////////////////////////////////
/// Functions to create, start, and intercept coroutines
/////////////////////////////////////////////////////////////////

/**
 * Starts the coroutine in a cancellable way.
 * `block.startCoroutineCancellable(completion)` effectively means the
 * same as `block.createCoroutine(completion).resumeCancellable()`.
 * A failure while starting is reported to [completion].
 */
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    try {
        // Interception happens after creation so the first step runs on the context's dispatcher.
        // Anything thrown while creating, intercepting or dispatching goes to completion instead
        // of the caller.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }

/**
 * Similar to [startCoroutineCancellable] for lambdas with receiver.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // onCancellation is passed through unchanged; null means no handler.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}
