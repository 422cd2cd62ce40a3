/*
 * Defines the states of a liveness session and the session contract. A session exposes a flow of
 * SessionState values, while run suspends until it returns a TerminalState. The terminal states
 * here are a failure carrying its liveness event, a network error, an init failure and an I/O
 * error. A factory builds sessions from a scope, a camera name, a preview-state flow and a handler
 * that is given errors as Throwables.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessEvent
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.CameraPreviewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

sealed interface SessionState

data object PreparingState : SessionState

interface CaptureStates {
    sealed interface Capturing : SessionState {
        data class CustomExposure(val exposure: Float) : Capturing

        data object DefaultExposure : Capturing
    }
}

class DetectionState : SessionState

class FinishedState : SessionState

interface FaceStatus {
    class FaceStatusInProgress : FaceStatus
}

interface TerminalState {
    data class FailedTerminalState(val result: Result) : TerminalState {
        data class Result(val event: LivenessEvent)
    }
}

data class NetworkErrorState(val error: Throwable) : TerminalState

data object InitFailedState : TerminalState

data object IoErrorState : TerminalState

interface LivenessSession {
    val state: Flow<SessionState>

    /**
     * TerminalState does not extend SessionState, so the end result comes only from run and never
     * through state.
     */
    suspend fun run(): TerminalState

    /** True when the session took the frame and will release it. */
    fun processFrame(image: ImageProxy, faceRect: RectF, scale: Float): Boolean
}

internal fun interface LivenessSessionFactory {
    fun create(
        scope: CoroutineScope,
        cameraName: String,
        previewState: StateFlow<CameraPreviewState>,
        errorHandler: SessionErrorHandler
    ): LivenessSession
}

fun interface SessionErrorHandler {
    fun onError(error: Throwable)
}
