package com.ixrevan.sns.internal.core.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

sealed class FinishReason {
    class Dismissed : FinishReason()

    data object Completed : FinishReason()
}

object SnsBuildConfig {
    var isDebug = false
}

/** Both start undispatched, so the collector is subscribed when the call returns. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit = {}): Job =
    scope.launch(start = CoroutineStart.UNDISPATCHED) { collect(action) }

/**
 * Cancels the previous action itself: collectLatest would subscribe only once its dispatched
 * producer runs.
 */
fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
        var latest: Job? = null
        collect { value ->
            latest?.cancelAndJoin()
            latest = launch(start = CoroutineStart.UNDISPATCHED) { action(value) }
        }
    }
