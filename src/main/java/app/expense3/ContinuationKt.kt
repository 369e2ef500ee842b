/*
 * Coroutine helpers: one builds an unintercepted continuation that will run a suspend block
 * against a receiver, and the other returns the intercepted form of a continuation when it has
 * one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.expense3

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Creates a coroutine running [block] on [receiver] without intercepting it. */
fun createUnintercepted(
    receiver: Continuation<*>,
    completion: Continuation<*>,
    block: Function2<*, *, *>
): Continuation<*> {
    // A compiled suspend lambda extends BaseContinuationImpl and creates its own continuation. Any
    // other block is handed to Y3, and which of its calls is used depends only on whether the
    // completion's context is EmptyCoroutineContext.
    return if (block is BaseContinuationImpl) {
        block.create(receiver, completion)
    } else {
        val context = completion.context
        if (context === EmptyCoroutineContext) {
            Y3.b_2(completion, receiver, block)
        } else {
            Y3.c_2(completion, context, block, receiver)
        }
    }
}

fun intercepted(continuation: Continuation<*>): Continuation<*> {
    // Only a ContinuationImpl can be intercepted here. Any other continuation comes back
    // unchanged.
    return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
}
