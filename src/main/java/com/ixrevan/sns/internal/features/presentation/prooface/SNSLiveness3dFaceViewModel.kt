/*
 * Runs a face liveness screen: it gates the start of a session on permissions and camera preview
 * readiness, runs a LivenessSession, maps the session's states to view states and exposure modes,
 * and turns terminal states into finish or error outcomes. UI events arrive as ViewIntents through
 * onIntent and handleViewIntent, and most of them are forwarded into flows. Start and stop
 * commands go through sessionCommands and run only while previewReady, cameraPermissionGranted and
 * writeSettingsAllowed are all true. previewReady is driven by cameraPreviewStateFlow from
 * camera-ready and preview-ready events, and that same StateFlow is handed to each new session.
 * Outcomes from terminate and from session termination pass through
 * TerminationHandler.finishWithReason, which picks between finish and throwError.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewModelExtensions
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SnsBuildConfig
import com.ixrevan.sns.internal.core.common.collectIn
import com.ixrevan.sns.internal.core.common.collectLatestIn
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.presentation.camera.CameraExposure
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.DynamicConfig
import com.ixrevan.sns.internal.features.data.model.common.ErrorCode
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessEvent
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessOutcome
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicConfigRepository
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.presentation.prooface.session.CaptureStates
import com.ixrevan.sns.internal.features.presentation.prooface.session.DetectionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.FaceStatus
import com.ixrevan.sns.internal.features.presentation.prooface.session.FinishedState
import com.ixrevan.sns.internal.features.presentation.prooface.session.InitFailedState
import com.ixrevan.sns.internal.features.presentation.prooface.session.IoErrorState
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSession
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSessionFactory
import com.ixrevan.sns.internal.features.presentation.prooface.session.NetworkErrorState
import com.ixrevan.sns.internal.features.presentation.prooface.session.PreparingState
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionErrorHandler
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.TerminalState
import com.ixrevan.sns.internal.features.presentation.prooface.utils.CameraController
import com.ixrevan.sns.internal.features.presentation.prooface.utils.livenessLog
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.LoggerFactory
import com.ixrevan.sns.internal.log.LoggerType
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * faceDetectorConfig is used only to build cameraController. sessionUiFactory is called at most
 * once, with the result of getStrings(), through getSessionUi.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class SNSLiveness3dFaceViewModel(
    val documentType: DocumentType,
    private val settingsRepository: SettingsRepository,
    private val commonRepository: CommonRepository,
    private val dynamicConfigRepository: DynamicConfigRepository,
    private val sessionFactory: LivenessSessionFactory,
    private val permissionsSource: PermissionsSource,
    private val sessionUiFactory: (Any?) -> SessionUi,
    faceDetectorConfig: FaceDetector.FaceDetectorConfig
) :
    BaseViewModel(commonRepository, dynamicConfigRepository) {

    /**
     * Holds the most recently started camera session, and processFrame forwards frames to it.
     * While it is null, every frame is released at once.
     */
    private var session: LivenessSession? = null
    /**
     * Built lazily by getSessionUi and then reused for the rest of the ViewModel's life.
     */
    private var sessionUi: SessionUi? = null

    /**
     * Set to false whenever a new camera exposure arrives and to true after the next preview-ready
     * event. It is one of the three gates on sessionCommands.
     */
    private val previewReady = MutableStateFlow(false)
    /**
     * Has no replay, so a status emitted while checkPreconditionsFlow is not waiting in first() is
     * dropped.
     */
    private val permissionsStatusFlow = MutableSharedFlow<PermissionsStatus>()
    private val cameraPermissionGranted = MutableStateFlow(false)
    /**
     * Also selects what viewStateFlow shows: the precondition dialogs while this is false, and
     * viewState once it is true.
     */
    private val writeSettingsAllowed = MutableStateFlow(false)

    // Start/stop requests; the latest one replaces a running one.
    private val sessionCommands = MutableSharedFlow<suspend () -> Unit>()

    private val viewState = MutableStateFlow<ViewState>(ViewState.Empty)

    private val terminationHandler = TerminationHandler()

    /**
     * These three event flows have no replay. They are collected eagerly by cameraPreviewState
     * from construction on, and only cameraExposure and cameraStopped are read there before the
     * first preview-ready wait.
     */
    private val cameraExposure = MutableSharedFlow<CameraExposure>()
    private val previewReadyEvents = MutableSharedFlow<Unit>()
    private val cameraStopped = MutableSharedFlow<Unit>()

    /**
     * Must stay below the flows that cameraPreviewStateFlow reads, because property initializers
     * run in declaration order and an earlier position would see them as null.
     */
    private val cameraPreviewState: StateFlow<CameraPreviewState> = cameraPreviewStateFlow()

    private val exposureModeFlow = MutableStateFlow<ExposureMode>(ExposureMode.Disabled)
    val exposureMode: StateFlow<ExposureMode> = exposureModeFlow

    /**
     * Errors from sessions and the camera controller only go to onError, which logs them. They do
     * not end the screen.
     */
    private val sessionErrorHandler: SessionErrorHandler = object : SessionErrorHandler {
        override fun onError(error: Throwable) {
            this@SNSLiveness3dFaceViewModel.onError(error)
        }
    }
    private val cameraController = CameraController(faceDetectorConfig, sessionErrorHandler)

    /**
     * Cancelled as soon as a camera session is observed, so a submitted selfie can end the screen
     * only before the first camera session starts.
     */
    private var selfieCheckJob: Job

    init {
        // Waits for the selfie to be submitted and then dismisses the screen.
        selfieCheckJob = viewModelScope.launch {
            permissionsSource.awaitSelfieSubmitted()
            livenessLog("ViewModel: Selfie already submitted, aborting liveness check")
            finish(FinishReason.Dismissed())
        }

        // The latest command is paired with the combined readiness. For example, if start is
        // requested while the preview is not ready, the pair gives null and is dropped. When
        // previewReady turns true later, combine emits the stored start again, so the command runs
        // then. A readiness drop also gives null, which is filtered out, so it does not cancel a
        // command that is already running.
        combine(
            sessionCommands,
            combine(previewReady, cameraPermissionGranted, writeSettingsAllowed) { ready, granted, allowed ->
                ready && granted && allowed
            }
        ) { command, ready -> command.takeIf { ready } }
            .filterNotNull()
            .flatMapLatest { command -> flow { emit(command()) } }
            .collectIn(viewModelScope)

        // Progress is shown first. The config check then runs on the IO dispatcher in a child
        // coroutine.
        viewModelScope.launch {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO) {
                checkConfig()
            }
        }
    }

    /**
     * A cancelled error ends the screen through the CancelledOutcome path, which leads to
     * FinishReason.Completed.
     */
    override fun onErrorCancelled(error: ErrorCode?) {
        livenessLog("onErrorCancelled $error")
        super.onErrorCancelled(error)
        terminate(LivenessOutcome.CancelledOutcome)
    }

    /**
     * After the base handling, the session is requested again through the same path as the
     * try-again button.
     */
    override fun onHandleError(error: ErrorCode?) {
        livenessLog("ViewModel: onHandleError $error")
        super.onHandleError(error)
        showProgress(true)
        onTryAgainClicked()
    }

    fun onUiStopped() {
        requestSessionStop()
    }

    fun onWriteSystemSettingsDialogClosed() {
        viewModelScope.launch {
            writeSettingsAllowed.emit(true)
        }
    }

    fun onWriteSystemSettingsRefused() {
        viewModelScope.launch {
            settingsRepository.setWriteSettingsRefused()
        }
    }

    fun requestSessionStart() {
        viewModelScope.launch {
            sessionCommands.emit { startSession() }
        }
    }

    /**
     * Stopping goes through the same gated command flow as starting, so it replaces a running
     * start.
     */
    fun requestSessionStop() {
        viewModelScope.launch {
            sessionCommands.emit { stopSession() }
        }
    }

    /**
     * The view is cleared before the 60 ms delay, and only then is the cancelled outcome sent.
     */
    private fun onBackClicked() {
        viewModelScope.launch {
            viewState.emit(ViewState.Empty)
            delay(60L)
            terminate(LivenessOutcome.CancelledOutcome)
        }
    }

    private suspend fun getSessionUi(): SessionUi {
        sessionUi?.let { return it }
        val ui = sessionUiFactory(getStrings())
        sessionUi = ui
        return ui
    }

    /**
     * This flow emits PermissionsCheck and waits for the first gathered status. If the camera
     * status is anything other than ENABLED (DISABLED_PERMANENTLY included), it shows
     * CameraPermissionsDialog until cameraPermissionGranted becomes true. Because a StateFlow
     * skips repeated false values, the dialog is usually emitted once per wait.
     */
    private fun checkPreconditionsFlow(): Flow<ViewState> {
        return flow {
            emit(ViewState.DialogViewState.PermissionsCheck)
            val status = permissionsStatusFlow.first()
            if (status.camera == RuntimePermissionStatus.ENABLED) {
                cameraPermissionGranted.emit(true)
            } else {
                cameraPermissionGranted.takeWhile { granted -> !granted }.collect {
                    emit(ViewState.DialogViewState.CameraPermissionsDialog)
                }
            }
            // The write-settings dialog is shown only when that permission is missing, the feature
            // flag is on, and the user has not refused before. In every other case the gate is
            // opened at once. Opening it makes viewStateFlow switch away from this flow.
            if (!status.writeSystemSettingsAllowed && FeatureFlags.writeSystemSettings.isEnabled() &&
                !settingsRepository.isWriteSettingsRefused()
            ) {
                writeSettingsAllowed.takeWhile { allowed -> !allowed }.collect {
                    emit(ViewState.DialogViewState.WriteSystemSettingsDialog(getSessionUi().writeSettingsDialog()))
                }
            } else {
                writeSettingsAllowed.emit(true)
            }
            livenessLog("ViewModel: checkPreconditionsFlow done")
        }
    }

    /**
     * Each new exposure restarts this block. The block marks the preview as not ready, emits
     * Enabled(exposure, false), waits for the next preview-ready event, and then emits
     * Enabled(exposure, true). A newer exposure cancels that wait. A camera stop maps to Disabled.
     * The state starts as Disabled and is shared eagerly in viewModelScope.
     */
    private fun cameraPreviewStateFlow(): StateFlow<CameraPreviewState> {
        return merge<CameraPreviewState>(
            cameraExposure.transformLatest<CameraExposure, CameraPreviewState> { exposure ->
                previewReady.emit(false)
                emit(CameraPreviewState.Enabled(exposure, false))
                previewReadyEvents.first()
                previewReady.emit(true)
                emit(CameraPreviewState.Enabled(exposure, true))
            },
            cameraStopped.map { CameraPreviewState.Disabled }
        )
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.Eagerly, CameraPreviewState.Disabled)
    }

    fun onCameraStopped() {
        viewModelScope.launch {
            cameraStopped.emit(Unit)
        }
    }

    /**
     * Ends the screen as completed without a session outcome.
     */
    fun onLackOfCameraPermissionDialogCancel() {
        showProgress(false)
        finish(FinishReason.Completed)
    }

    fun onPreviewReady() {
        viewModelScope.launch {
            previewReadyEvents.emit(Unit)
        }
    }

    fun onTryAgainClicked() {
        requestSessionStart()
    }

    fun onUiStarted() {
        requestSessionStart()
    }

    /**
     * A config response with null data ends the screen through FailedOutcome, which leads to
     * throwError.
     */
    private suspend fun checkConfig() {
        val config: DynamicConfig? = dynamicConfigRepository.getConfig().data
        if (config == null) {
            terminate(LivenessOutcome.FailedOutcome(IOException("Error getting config")))
        }
    }

    private suspend fun showInitialState() {
        val state = getSessionUi().inProgressState()
        viewState.emit(state)
    }

    /**
     * When the livenessInstructions flag is off, the camera session starts straight away. When the
     * flag is on, only the in-progress state is shown here and no camera session is started by
     * this method.
     */
    private suspend fun startSession() {
        if (!FeatureFlags.livenessInstructions.isEnabled()) {
            startCameraSession("Built-in front camera")
            return
        }
        showInitialState()
        showProgress(false)
    }

    /**
     * A running camera session is not stopped here directly. Because stop is a newer command,
     * flatMapLatest cancels the start command that contains the session.
     */
    private suspend fun stopSession() {
        viewState.emit(ViewState.Empty)
        exposureModeFlow.emit(ExposureMode.Disabled)
    }

    fun onCameraPermissionsUpdated(granted: Boolean) {
        viewModelScope.launch {
            cameraPermissionGranted.emit(granted)
        }
    }

    /**
     * flatMapLatest re-evaluates this flow each time writeSettingsAllowed changes.
     */
    override fun viewStateFlow(action: BaseViewModel.ViewModelAction): Flow<ViewState> {
        return writeSettingsAllowed.flatMapLatest { allowed ->
            if (!allowed) checkPreconditionsFlow() else viewState
        }
    }

    /**
     * The session and its observers live in this coroutineScope, so cancelling the command cancels
     * all of them together. The observers are attached before run() so that states produced during
     * run are seen. session is assigned before run() so that processFrame can reach it.
     */
    private suspend fun startCameraSession(cameraName: String) {
        coroutineScope {
            livenessLog("ViewModel: startCameraSession")
            showProgress(true)
            viewState.emit(ViewState.Empty)
            val newSession = createSession(this, cameraName)
            observeSession(this, newSession)
            session = newSession
            val terminalState = newSession.run()
            showProgress(false)
            terminationHandler.handleTermination(terminalState)
        }
    }

    private fun createSession(scope: CoroutineScope, cameraName: String): LivenessSession {
        return sessionFactory.create(scope, cameraName, cameraPreviewState, sessionErrorHandler)
    }

    /**
     * Three collectors read the session state. One maps each state to a view state, one maps it to
     * an exposure mode, and one toggles progress. The last also cancels the selfie check, because
     * a session is now active.
     */
    private fun observeSession(scope: CoroutineScope, session: LivenessSession) {
        session.state.collectIn(scope) { state ->
            livenessLog("ViewModel: livenessSessionState: $state")
            viewState.emit(getSessionUi().viewStateFor(state))
        }
        session.state.collectIn(scope) { state ->
            val cameraState = cameraStateFor(state)
            livenessLog("ViewModel: required camera state: $cameraState")
            exposureModeFlow.emit(cameraState)
        }
        // The when here is an expression, so adding a new SessionState subtype requires a branch
        // here and in cameraStateFor.
        session.state.collectLatestIn(scope) { state ->
            showProgress(
                when (state) {
                    PreparingState, is CaptureStates.Capturing -> true
                    is FinishedState, is DetectionState -> false
                }
            )
        }
        scope.launch {
            selfieCheckJob.cancel()
        }
    }

    /**
     * For example, CustomExposure(0.5f) becomes Custom(0.5f). DefaultExposure and detection states
     * leave exposure unspecified, and preparing or finished states disable it.
     */
    private fun cameraStateFor(state: SessionState): ExposureMode {
        return when (state) {
            is CaptureStates.Capturing.CustomExposure -> ExposureMode.SpecifiedExposure.Custom(state.exposure)
            CaptureStates.Capturing.DefaultExposure, is DetectionState -> ExposureMode.SpecifiedExposure.Unspecified
            PreparingState, is FinishedState -> ExposureMode.Disabled
        }
    }

    /**
     * The controller hands back a release callback. The image is released here when there is no
     * session or when the session's processFrame does not return true. When it returns true, the
     * image is not released here.
     */
    fun processFrame(image: ImageProxy, faceRect: RectF, scale: Float) {
        cameraController.process(image) { release ->
            if (session?.processFrame(image, faceRect, scale) != true) {
                release()
            }
        }
    }

    /**
     * Intents of any other type are only logged.
     */
    override fun onIntent(intent: BaseViewModel.ViewModelIntent) {
        if (intent is ViewIntent) {
            handleViewIntent(intent)
            return
        }
        livenessLog("ViewModel: Unknown intent: $intent")
    }

    fun handleViewIntent(intent: ViewIntent) {
        livenessLog("ViewModel: intent: $intent")
        when (intent) {
            is ViewIntent.OnCameraReady -> onCameraReady(intent.exposure)
            is ViewIntent.OnCameraStopped -> onCameraStopped()
            is ViewIntent.OnCameraError -> onCameraError(intent.error)
            is ViewIntent.OnPermissionsStatusGathered -> onPermissionsStatusGathered(intent.status)
            is ViewIntent.OnCameraPermissionsUpdated -> onCameraPermissionsUpdated(intent.granted)
            is ViewIntent.OnCameraPermissionDenied -> onCameraPermissionDenied(intent.permanently)
            is ViewIntent.OnWriteSystemSettingsPermissionDialogClosed -> onWriteSystemSettingsDialogClosed()
            is ViewIntent.OnLackOfCameraPermissionDialogCancel -> onLackOfCameraPermissionDialogCancel()
            is ViewIntent.OnWriteSystemSettingsRefused -> onWriteSystemSettingsRefused()
            is ViewIntent.OnUiStarted -> onUiStarted()
            is ViewIntent.OnUiStopped -> onUiStopped()
            is ViewIntent.OnTryAgainClicked -> onTryAgainClicked()
            is ViewIntent.OnBackClicked -> onBackClicked()
            is ViewIntent.OnPreviewReady -> onPreviewReady()
        }
    }

    /**
     * A non-permanent denial ends the screen as completed. A permanent denial shows a dialog with
     * settings and cancel buttons, using localized strings.
     */
    private fun onCameraPermissionDenied(permanently: Boolean) {
        if (!permanently) {
            showProgress(false)
            finish(FinishReason.Completed)
            return
        }
        viewModelScope.launch {
            val title = getString("sns_alert_lackOfCameraPermissions")
            val buttonSettings = getString("sns_alert_action_settings")
            val buttonCancel = getString("sns_alert_action_cancel")
            fireEvent(
                BaseViewModelExtensions.DialogEvent(
                    message = title,
                    buttonPositive = buttonSettings,
                    buttonNegative = buttonCancel
                )
            )
        }
    }

    fun onPermissionsStatusGathered(status: PermissionsStatus) {
        viewModelScope.launch {
            permissionsStatusFlow.emit(status)
        }
    }

    fun onCameraReady(exposure: CameraExposure) {
        viewModelScope.launch {
            cameraExposure.emit(exposure)
        }
    }

    /**
     * The camera error is terminated first, which leads to throwError, and is then logged through
     * onError.
     */
    private fun onCameraError(exception: Exception) {
        terminate(LivenessOutcome.CameraError(exception))
        onError(exception)
    }

    /**
     * The error event is shown only in debug builds. The error is always logged to the KIBANA
     * logger, with an empty message when the throwable has none.
     */
    private fun onError(e: Throwable) {
        if (SnsBuildConfig.isDebug) {
            fireEvent(BaseViewModelExtensions.ErrorEvent("Error: ${e.message}"))
        }
        livenessLog("ViewModel: ERROR: ${e.message}")
        LoggerFactory.create(
            LoggerType.KIBANA
        ).e("Prooface", e.message ?: "", e)
    }

    private fun terminate(livenessOutcome: LivenessOutcome) {
        terminationHandler.finishWithReason(livenessOutcome)
    }

    companion object {}

    /**
     * Maps session terminal states and outcomes to the base ViewModel's finish or throwError
     * calls.
     */
    inner class TerminationHandler {

        /**
         * The checks run in order: network error, init failure, IO error, and then failed states
         * that carry a result event. A terminal state that matches none of these leaves the screen
         * as it is.
         */
        fun handleTermination(terminalState: TerminalState) {
            livenessLog("ViewModel: handleTermination: terminalState: $terminalState")
            if (terminalState is NetworkErrorState) {
                val network = SNSException.Network(terminalState.error)
                finishWithReason(LivenessOutcome.FailedOutcome(network))
                onError(network)
                return
            }
            if (terminalState == InitFailedState) {
                finishWithReason(LivenessOutcome.CameraError(IllegalStateException("Liveness init failure")))
                return
            }
            if (terminalState == IoErrorState) {
                finishWithReason(LivenessOutcome.FailedOutcome(IOException()))
                return
            }
            if (terminalState is TerminalState.FailedTerminalState) {
                handleLivenessEvent(terminalState.result.event)
            }
        }

        fun handleLivenessEvent(event: LivenessEvent) {
            viewModelScope.launch {
                finishWithAnswer(event.isFinal, event.reviewAnswer)
            }
        }

        /**
         * Green gives Approved whether or not the event is final. Red with a final event gives
         * Rejected. Red with a non-final event, or any other value including null, gives Unknown,
         * which finishes as Completed.
         */
        private fun finishWithAnswer(rejectFinally: Boolean, answerValue: String?) {
            val outcome: LivenessOutcome =
                if (answerValue == AnswerType.Green.value) {
                    LivenessOutcome.Approved
                } else if (answerValue == AnswerType.Red.value && rejectFinally) {
                    LivenessOutcome.Rejected
                } else {
                    LivenessOutcome.Unknown
                }
            finishWithReason(outcome)
        }

        /**
         * Approved and Rejected dismiss the screen. Cancelled, Unspecified and Unknown complete
         * it. Camera and failure outcomes throw an error tagged with the document type. Any other
         * outcome does nothing here.
         */
        fun finishWithReason(reason: LivenessOutcome) {
            livenessLog("ViewModel: finishWithReason: $reason")
            when {
                reason is LivenessOutcome.Approved || reason is LivenessOutcome.Rejected -> {
                    finish(FinishReason.Dismissed())
                }
                reason is LivenessOutcome.CancelledOutcome -> {
                    finish(FinishReason.Completed)
                }
                reason is LivenessOutcome.CameraError -> {
                    throwError(reason.error, documentType.value)
                }
                reason is LivenessOutcome.FailedOutcome -> {
                    throwError(reason.error, documentType.value)
                }
                reason == LivenessOutcome.Unspecified || reason == LivenessOutcome.Unknown -> {
                    finish(FinishReason.Completed)
                }
            }
        }
    }

    data class TryAgainButtonState(val text: CharSequence?)

    /**
     * Disabled applies while preparing or finished. SpecifiedExposure means the camera runs either
     * with a given value (Custom) or with its own default (Unspecified).
     */
    sealed interface ExposureMode {

        data object Disabled : ExposureMode

        sealed interface SpecifiedExposure : ExposureMode {

            data class Custom(val exposure: Float) : SpecifiedExposure

            data object Unspecified : SpecifiedExposure
        }
    }

    data class WriteSettingsDialog(
        val message: CharSequence?,
        val buttonPositive: CharSequence?,
        val buttonNegative: CharSequence?,
        val buttonNeutral: CharSequence?
    )

    /**
     * The previewReady field turns true only after a preview-ready event that follows the current
     * exposure.
     */
    sealed interface CameraPreviewState {

        data object Disabled : CameraPreviewState

        data class Enabled(
            val exposure: CameraExposure,
            val previewReady: Boolean
        ) : CameraPreviewState
    }

    enum class Icon {
        APPROVED,
        PENDING,
        REJECTED
    }

    /**
     * checkPreconditionsFlow treats DISABLED and DISABLED_PERMANENTLY the same way. Whether a
     * denial is permanent is reported separately through OnCameraPermissionDenied.
     */
    enum class RuntimePermissionStatus {
        ENABLED,
        DISABLED,
        DISABLED_PERMANENTLY
    }

    /**
     * What viewStateFlow shows. DialogViewState values come only from checkPreconditionsFlow, and
     * the other values come through the viewState flow.
     */
    sealed class ViewState : BaseViewModel.ViewStateHolder.ViewStateBase() {

        data object Empty : ViewState()

        data class InProgress(
            val hint: CharSequence?,
            val status: FaceStatus.FaceStatusInProgress
        ) : ViewState()

        sealed class DialogViewState : ViewState() {

            data object CameraPermissionsDialog : DialogViewState()

            data object PermissionsCheck : DialogViewState()

            data class WriteSystemSettingsDialog(val warningDialog: WriteSettingsDialog) :
                DialogViewState()
        }

        data class Processing(
            val hint: CharSequence?,
            val blurredImage: Bitmap?
        ) : ViewState()

        data class SessionResult(
            val icon: Icon,
            val content: SessionResultContent,
            val tryAgainButtonState: TryAgainButtonState?
        ) : ViewState() {

            sealed interface SessionResultContent {
                data class Text(
                    val title: CharSequence?,
                    val text: CharSequence?
                ) : SessionResultContent

                data class Tips(
                    val title: CharSequence?,
                    val text: CharSequence?
                ) : SessionResultContent
            }
        }
    }

    /**
     * Every subtype is dispatched in handleViewIntent, and that when expression must stay
     * exhaustive.
     */
    sealed interface ViewIntent : BaseViewModel.ViewModelIntent {

        data object OnBackClicked : ViewIntent

        data class OnCameraError(val error: Exception) : ViewIntent

        data class OnCameraPermissionDenied(val permanently: Boolean) : ViewIntent

        data class OnCameraPermissionsUpdated(val granted: Boolean) : ViewIntent

        data class OnCameraReady(val exposure: CameraExposure) : ViewIntent

        data object OnCameraStopped : ViewIntent

        data object OnLackOfCameraPermissionDialogCancel : ViewIntent

        data class OnPermissionsStatusGathered(val status: PermissionsStatus) : ViewIntent

        data object OnPreviewReady : ViewIntent

        data object OnTryAgainClicked : ViewIntent

        data object OnUiStarted : ViewIntent

        data object OnUiStopped : ViewIntent

        data object OnWriteSystemSettingsPermissionDialogClosed : ViewIntent

        data object OnWriteSystemSettingsRefused : ViewIntent
    }

    /**
     * Read only once per precondition check, through the first() call in checkPreconditionsFlow.
     */
    data class PermissionsStatus(val writeSystemSettingsAllowed: Boolean, val camera: RuntimePermissionStatus)
}
