// Stand-in for androidx.lifecycle.ViewModel and its viewModelScope: coroutines that end when the model is cleared.
// lifecycle-viewmodel is an AAR, which Maven puts on no class path.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun clear() = scope.cancel()
}

val ViewModel.viewModelScope: CoroutineScope get() = scope
