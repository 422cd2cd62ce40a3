/*
 * Base for screen view models that publish their results through flows tied to viewModelScope.
 * Subclasses push one-off events into an unlimited channel and set the progress, finish-reason and
 * error state flows. They also supply viewStateFlow, which viewStates turns into a single shared
 * StateFlow. throwError sets the error state and either error callback clears it; localized
 * strings come from the common repository.
 */
package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.ErrorCode
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicConfigRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/** Keeps a screen's results (view state, events, progress, finish reason, error) in flows the screen collects. */
abstract class BaseViewModel(
    private val commonRepository: CommonRepository,
    dynamicConfigRepository: DynamicConfigRepository
) : ViewModel() {

    interface ViewModelAction

    interface ViewModelIntent

    interface ViewStateHolder {
        abstract class ViewStateBase
    }

    /**
     * With unlimited capacity, trySend in fireEvent never fails for lack of room, and
     * receiveAsFlow hands each event to just one collector of events.
     */
    private val eventChannel = Channel<Any>(Channel.UNLIMITED)
    val events: Flow<Any> = eventChannel.receiveAsFlow()
    private val progressFlow = MutableStateFlow(false)
    val progress: StateFlow<Boolean> = progressFlow
    private val finishFlow = MutableStateFlow<FinishReason?>(null)
    val finishReason: StateFlow<FinishReason?> = finishFlow
    private val errorFlow = MutableStateFlow<ErrorCode?>(null)
    val error: StateFlow<ErrorCode?> = errorFlow
    /**
     * Cached by the first viewStates call; later calls return it and ignore their action argument.
     */
    private var viewStates: StateFlow<ViewStateHolder.ViewStateBase?>? = null

    /** Started at the first call, when the subclass is fully built (never from this constructor), then shared. */
    fun viewStates(action: ViewModelAction): StateFlow<ViewStateHolder.ViewStateBase?> = viewStates
        ?: viewStateFlow(action).stateIn(viewModelScope, SharingStarted.Eagerly, null).also { viewStates = it }

    abstract fun viewStateFlow(action: ViewModelAction): Flow<ViewStateHolder.ViewStateBase>

    abstract fun onIntent(intent: ViewModelIntent)

    open fun onErrorCancelled(error: ErrorCode?) {
        errorFlow.value = null
    }

    open fun onHandleError(error: ErrorCode?) {
        errorFlow.value = null
    }

    protected fun showProgress(show: Boolean) {
        progressFlow.value = show
    }

    protected fun fireEvent(event: Any) {
        eventChannel.trySend(event)
    }

    protected fun finish(reason: FinishReason) {
        finishFlow.value = reason
    }

    protected fun throwError(error: Throwable, documentType: String) {
        // A new error replaces one still held. An ErrorCode equal to the current value does not
        // re-emit, because StateFlow drops equal values.
        errorFlow.value = ErrorCode(error, documentType)
    }

    protected suspend fun getStrings(): Map<String, String> = commonRepository.getStrings()

    /**
     * Fetches the whole map on every call; a missing key gives null.
     */
    protected suspend fun getString(key: String): String? = getStrings()[key]
}
