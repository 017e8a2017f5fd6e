/*
 * Starts or runs suspending blocks by hand and turns their raw return values into completion
 * results. The two start functions run the block directly on the calling thread with the
 * completion's thread context installed, then resume the completion unless the block suspended.
 * The two scope functions run the block with the scope itself as its continuation and catch any
 * throw as CompletedExceptionally. They hand a finished result to the scope's tryResume, which
 * decides whether the caller gets a value, an exception or COROUTINE_SUSPENDED.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines.start

import coroutines.ChildCancellation
import coroutines.CompletedExceptionally
import coroutines.ResumeStates
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import scopes.ScopeCoroutine
import scopes.ThreadContexts

object CoroutineUtils {
    // Runs the block at once on the calling thread, under the completion's thread context
    @JvmStatic
    fun startCoroutine(
        block: (Continuation<Any?>) -> Any?,
        completion: Continuation<Any?>,
    ) = probeCoroutineCreated(completion).let { _completion ->
        runCatching {
            ThreadContexts.update(completion.context, null).let { oldValue ->
                try {
                    block(_completion)
                } finally {
                    // Restored in finally so the old context comes back even when the block
                    // throws, and before the completion is resumed.
                    ThreadContexts.restore(completion.context, oldValue)
                }
            }
        }.let { result ->
            result.getOrNull()?.let { value ->
                if (value !== COROUTINE_SUSPENDED) {
                    // A null return and a thrown exception both make getOrNull null, so the elvis
                    // branch resumes with the Result itself, either success(null) or the failure;
                    // a suspended block resumes nothing here.
                    _completion.resumeWith(Result.success(value))
                }
            } ?: _completion.resumeWith(result)
        }
    }

    @JvmStatic
    fun startCoroutineWith(
        block: (Any?, Continuation<Any?>) -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>,
    ) = probeCoroutineCreated(completion).let { _completion ->
        runCatching {
            ThreadContexts.update(completion.context, null).let { oldValue ->
                try {
                    block(receiver, _completion)
                } finally {
                    ThreadContexts.restore(completion.context, oldValue)
                }
            }
        }.let { result ->
            result.getOrNull()?.let { value ->
                if (value !== COROUTINE_SUSPENDED) {
                    _completion.resumeWith(Result.success(value))
                }
            } ?: _completion.resumeWith(result)
        }
    }

    @JvmStatic
    fun runInScope(
        scope: ScopeCoroutine,
        receiver: Any?,
        block: (Any?, Continuation<Any?>) -> Any?,
    ): Any? {
        // recover wraps any exception thrown by the block, so getOrThrow here returns instead of
        // throwing.
        val wrapper =
            runCatching {
                block(receiver, scope)
            }.recover { exception ->
                CompletedExceptionally(exception)
            }.getOrThrow()

        return when (val result =
            if (wrapper === COROUTINE_SUSPENDED) {
                COROUTINE_SUSPENDED
            } else {
                when (val value = scope.tryResume(wrapper)) {
                    // NO_RESULT from tryResume tells the caller to suspend rather than return.
                    ResumeStates.NO_RESULT -> COROUTINE_SUSPENDED
                    is CompletedExceptionally -> throw value.cause
                    else -> ResumeStates.unwrap(value)
                }
            }) {
            COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> result
        }
    }

    @JvmStatic
    fun runInScopeLoop(
        scope: ScopeCoroutine,
        receiver: Any?,
        block: (Any?, Continuation<Any?>) -> Any?,
    ): Any? {
        val wrapper =
            runCatching {
                block(receiver, scope)
            }.recover { exception ->
                CompletedExceptionally(exception)
            }.getOrThrow()

        when (wrapper) {
            COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
            else -> null
        }?.let { result -> return result }

        when (val value = scope.tryResume(wrapper)) {
            ResumeStates.NO_RESULT -> COROUTINE_SUSPENDED
            is CompletedExceptionally -> {
                val exception = value.cause
                // Only a cancellation raised for this same scope is swallowed
                when {
                    // Example: the block returns 5 but tryResume yields a ChildCancellation whose
                    // job is this scope; no branch throws, so the wrapper 5 is returned below. If
                    // the block itself threw, its own cause is rethrown instead.
                    exception !is ChildCancellation || exception.job !== scope -> throw exception
                    wrapper is CompletedExceptionally -> throw wrapper.cause
                    else -> null
                }
            }
            else -> return ResumeStates.unwrap(value)
        }?.let { result -> return result }

        return wrapper
    }
}
