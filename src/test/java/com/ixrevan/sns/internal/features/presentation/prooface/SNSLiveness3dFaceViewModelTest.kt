/*
 * Drives SNSLiveness3dFaceViewModel through its intents under Robolectric, giving it lambdas and
 * small objects for its session factory, UI mapper and string, config and selfie sources. make
 * builds a view model and records its events; ready, started and end stack permission, camera,
 * UI-start and terminal-state intents on top of it. Every intent is followed by idle(), so
 * assertions see settled state. The hand-driven session lets tests push states through states,
 * finish runs through ends and choose frame results through takes. Feature flags and the debug
 * flag are global, so reset turns them off before each test.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.graphics.RectF
import android.os.Looper
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewModelExtensions.DialogEvent
import com.ixrevan.sns.core.presentation.base.BaseViewModelExtensions.ErrorEvent
import com.ixrevan.sns.internal.core.common.FinishReason.*
import com.ixrevan.sns.internal.core.common.SnsBuildConfig
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.presentation.camera.CameraExposure
import com.ixrevan.sns.internal.features.data.model.common.*
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessEvent
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicConfigRepository.ConfigResult
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ExposureMode.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ExposureMode.SpecifiedExposure.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.RuntimePermissionStatus.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ViewIntent.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ViewState.*
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ViewState.DialogViewState.*
import com.ixrevan.sns.internal.features.presentation.prooface.session.*
import com.ixrevan.sns.internal.features.presentation.prooface.session.CaptureStates.Capturing.*
import com.ixrevan.sns.internal.features.presentation.prooface.session.TerminalState.FailedTerminalState
import com.ixrevan.sns.internal.ff.FeatureFlags
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
internal class SNSLiveness3dFaceViewModelTest {
    val ctx = RuntimeEnvironment.getApplication()
    val dialog = WriteSettingsDialog("m", "p", "n", null)
    /**
     * Maps every session state to Processing carrying the state's toString, so a test compares
     * view with Processing("$s", null) to see which state the view model last passed on; the
     * "intro" of inProgressState shows up when the instructions flag is on.
     */
    val ui = object : SessionUi {
        override fun writeSettingsDialog() = dialog
        override fun inProgressState() = Processing("intro", null)
        override fun viewStateFor(state: SessionState) = Processing("$state", null)
    }
    /**
     * The three alert keys read when camera permission is denied; cameraPermissionDenied expects a
     * DialogEvent built from their values t, s and c.
     */
    val strings = mapOf("sns_alert_lackOfCameraPermissions" to "t", "sns_alert_action_settings" to "s", "sns_alert_action_cancel" to "c")
    /**
     * Returned by the config source on each request; configCheck sets it to null to make config
     * loading fail.
     */
    var config: DynamicConfig? = DynamicConfig()
    /**
     * Completed by selfieSubmitted to report a submitted selfie.
     */
    var selfie = CompletableDeferred<Unit>()
    /** Keeps nothing for late collectors, like a hot session state. */
    val states = MutableSharedFlow<SessionState>(extraBufferCapacity = 8)
    /**
     * Read each time run starts, so assigning it before OnTryAgainClicked changes what the next
     * run emits; the default ends on a custom exposure of 0.9.
     */
    var opening = listOf(PreparingState, CustomExposure(0.9f))
    /**
     * Each run suspends on this until a test sends a terminal state; with UNLIMITED capacity
     * trySend always succeeds, and a waiting run takes the value.
     */
    val ends = Channel<TerminalState>(Channel.UNLIMITED)
    /**
     * What processFrame reports back; null makes the fake throw, which the errors test relies on.
     */
    var takes: Boolean? = false
    val frames = mutableListOf<ImageProxy>()
    /**
     * Every scope the session factory is called with, one per session start, so its size counts
     * starts and isActive shows whether a run was cancelled.
     */
    val scopes = mutableListOf<CoroutineScope>()
    /**
     * The camera preview flow handed to the latest session factory call.
     */
    var preview: StateFlow<CameraPreviewState>? = null
    val events = mutableListOf<Any>()
    val vms = mutableListOf<SNSLiveness3dFaceViewModel>()
    val exposure = CameraExposure()
    val action = object : BaseViewModel.ViewModelAction {}
    /**
     * One session object and one states flow serve every view model made in a test, and all of
     * them stay alive until clear, so earlier ones also see later emissions.
     */
    val session = object : LivenessSession {
        override val state = states
        override suspend fun run(): TerminalState {
            opening.forEach { states.emit(it) }
            return ends.receive()
        }
        override fun processFrame(image: ImageProxy, faceRect: RectF, scale: Float): Boolean {
            frames += image
            return takes ?: throw IllegalStateException("bad frame")
        }
    }

    /**
     * Counts close calls so a test can tell whether the view model released a frame.
     */
    class Frame : ImageProxy {
        var closed = 0
        override fun close() { closed++ }
    }

    @Before fun reset() {
        FeatureFlags.writeSystemSettings.enabled = false
        FeatureFlags.livenessInstructions.enabled = false
        SnsBuildConfig.isDebug = false
    }

    @After fun clear() = vms.forEach { it.clear() }

    /**
     * Runs the tasks queued on the paused main looper, where viewModelScope posts its work,
     * without moving the clock; timed steps need idleFor instead.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * viewStates is requested and events collection launched before idle() runs any start-up work,
     * so events sent during start-up are recorded.
     */
    fun make(): SNSLiveness3dFaceViewModel {
        // Captured now so this view model keeps awaiting this deferred even after the selfie field
        // is replaced.
        val s = selfie
        val vm = SNSLiveness3dFaceViewModel(DocumentType("SELFIE"), SettingsRepository(ctx), { strings }, { ConfigResult(config) },
            { scope, _, p, _ -> scopes += scope; preview = p; session },
            object : PermissionsSource { override suspend fun awaitSelfieSubmitted() = s.await() }, { ui }, FaceDetector.FaceDetectorConfig())
        vm.viewStates(action)
        vm.events.onEach { events += it }.launchIn(vm.viewModelScope)
        vms += vm
        idle()
        return vm
    }

    fun SNSLiveness3dFaceViewModel.on(vararg intents: ViewIntent) = intents.forEach { onIntent(it); idle() }
    val SNSLiveness3dFaceViewModel.view get() = viewStates(action).value
    /**
     * Reports permissions, a ready camera and a ready preview, but not UI start; allowed is the
     * first field of the reported status.
     */
    fun ready(allowed: Boolean = false) =
        make().apply { on(OnPermissionsStatusGathered(PermissionsStatus(allowed, ENABLED)), OnCameraReady(exposure), OnPreviewReady) }
    fun started() = ready().apply { on(OnUiStarted) }
    /**
     * Sends the terminal state after started, so the run already waiting on ends returns it and
     * the view model handles its end.
     */
    fun end(state: TerminalState) = started().also { ends.trySend(state); idle() }

    @Test fun preconditions() {
        FeatureFlags.writeSystemSettings.enabled = true
        // With the write-settings flag on, a first status field of true reaches Empty without any
        // dialog.
        assertEquals(Empty, ready(allowed = true).view)
        val vm = make()
        assertEquals(PermissionsCheck, vm.view)
        // A missing camera permission shows the camera dialog; once granted, the write-settings
        // dialog appears wrapping the very dialog object the UI returned.
        vm.on(OnPermissionsStatusGathered(PermissionsStatus(false, DISABLED)), OnCameraPermissionsUpdated(false))
        assertEquals(CameraPermissionsDialog, vm.view)
        vm.on(OnCameraPermissionsUpdated(true))
        assertEquals(WriteSystemSettingsDialog(dialog), vm.view)
        // Refusing and closing the dialog stores the refusal in SettingsRepository, so a fresh
        // repository reports it and a new ready() without permission also lands on Empty.
        vm.on(OnWriteSystemSettingsRefused, OnWriteSystemSettingsPermissionDialogClosed)
        assertEquals(Empty, vm.view)
        assertTrue(SettingsRepository(ctx).isWriteSettingsRefused())
        assertEquals(Empty, ready().view)
    }

    @Test fun startAndStop() {
        FeatureFlags.writeSystemSettings.enabled = true
        val vm = make()
        listOf(OnUiStarted, OnPermissionsStatusGathered(PermissionsStatus(false, DISABLED)), OnCameraPermissionsUpdated(true),
            OnWriteSystemSettingsPermissionDialogClosed, OnCameraReady(exposure), OnPreviewReady).forEach {
            // Checked before each send: none of the first five intents starts a session, even with
            // OnUiStarted sent first; only the sixth, OnPreviewReady, does.
            assertEquals(0, scopes.size)
            vm.on(it)
        }
        assertEquals(1, scopes.size)
        // A detection state moves exposure from the opening custom value to Unspecified.
        states.tryEmit(DetectionState()); idle()
        assertEquals(Unspecified, vm.exposureMode.value)
        // Try again starts a second session in a new scope and cancels the first one.
        vm.on(OnTryAgainClicked)
        assertEquals(2, scopes.size)
        assertFalse(scopes[0].isActive)
        // Stopping the UI cancels the running session, empties the view and disables exposure.
        vm.on(OnUiStopped)
        assertFalse(scopes[1].isActive)
        assertEquals(Empty, vm.view)
        assertEquals(Disabled, vm.exposureMode.value)
    }

    @Test fun sessionRun() {
        val vm = started()
        // started() ran the default opening states, so the view reflects the last one,
        // CustomExposure(0.9f), and exposure is Custom(0.9f).
        assertEquals(Processing("${CustomExposure(0.9f)}", null) to Custom(0.9f), vm.view to vm.exposureMode.value)
        opening = listOf(DetectionState())
        vm.on(OnTryAgainClicked)
        assertFalse(vm.progress.value)
        // Each row is a state and the exposure mode and progress flag it leaves: preparing and
        // exposure states keep progress on, detection and finish turn it off, and finish disables
        // exposure as preparing does.
        listOf(Triple(PreparingState, Disabled, true), Triple(CustomExposure(0.5f), Custom(0.5f), true), Triple(DefaultExposure, Unspecified, true),
            Triple(DetectionState(), Unspecified, false), Triple(FinishedState(), Disabled, false)).forEach { (s, mode, progress) ->
            states.tryEmit(s); idle()
            assertEquals(Processing("$s", null), vm.view)
            assertEquals(mode, vm.exposureMode.value)
            assertEquals(progress, vm.progress.value)
        }
        // The view model closes a frame the session declined (takes false) and leaves an accepted
        // one open, so a is closed once and b never, giving 1 to 0.
        val (a, b) = Frame() to Frame()
        vm.processFrame(a, RectF(), 1f)
        takes = true
        vm.processFrame(b, RectF(), 1f)
        assertEquals(listOf(a, b), frames)
        assertEquals(1 to 0, a.closed to b.closed)
    }

    @Test fun termination() {
        val net = IOException("down")
        // Each end call builds a fresh started view model; a network error state keeps its
        // exception as the cause of SNSException.Network, init failure becomes an
        // IllegalStateException and an I/O error state an IOException.
        assertEquals(net, (end(NetworkErrorState(net)).error.value!!.error as SNSException.Network).cause)
        assertEquals("Liveness init failure", (end(InitFailedState).error.value!!.error as IllegalStateException).message)
        assertTrue(end(IoErrorState).error.value!!.error is IOException)
        // Of the four failed results, a non-final green and a final red dismiss, while a non-final
        // red and a final one with no answer complete.
        fun answer(final: Boolean, a: String?) = end(FailedTerminalState(FailedTerminalState.Result(LivenessEvent(final, a)))).finishReason.value
        assertTrue(answer(false, AnswerType.Green.value) is Dismissed)
        assertTrue(answer(true, AnswerType.Red.value) is Dismissed)
        assertEquals(Completed, answer(false, AnswerType.Red.value))
        assertEquals(Completed, answer(true, null))
    }

    @Test fun previewState() {
        val vm = started()
        val p = preview!!
        // A ready camera plus OnPreviewReady gives Enabled with true; a new camera exposure resets
        // that flag to false until the preview reports ready again, and stopping the camera
        // disables the preview.
        assertEquals(CameraPreviewState.Enabled(exposure, true), p.value)
        val other = CameraExposure()
        vm.on(OnCameraReady(other))
        assertEquals(CameraPreviewState.Enabled(other, false), p.value)
        vm.on(OnPreviewReady)
        assertEquals(CameraPreviewState.Enabled(other, true), p.value)
        vm.on(OnCameraStopped)
        assertEquals(CameraPreviewState.Disabled, p.value)
    }

    @Test fun cameraPermissionDenied() {
        val vm = make()
        // With true the denial only emits a dialog event built from the three strings and the
        // finish reason stays unset; with false the screen completes at once and progress stops.
        vm.on(OnCameraPermissionDenied(true))
        assertEquals(listOf(DialogEvent("t", "s", "c")), events)
        assertNull(vm.finishReason.value)
        vm.on(OnCameraPermissionDenied(false))
        assertEquals(Completed, vm.finishReason.value)
        assertFalse(vm.progress.value)
    }

    @Test fun back() {
        val vm = started()
        // Back empties the view at once but sets the finish reason only after 60 ms of looper
        // time: still null at 59 ms, Completed at 60.
        vm.on(OnBackClicked)
        assertEquals(Empty, vm.view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(59))
        assertNull(vm.finishReason.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(Completed, vm.finishReason.value)
    }

    @Test fun errors() {
        val vm = started()
        val boom = IllegalStateException("boom")
        // A camera error becomes an ErrorCode for the document type, is logged under the Prooface
        // tag with its message, and emits no event.
        vm.on(OnCameraError(boom))
        assertEquals(ErrorCode(boom, "SELFIE"), vm.error.value)
        assertTrue(events.isEmpty())
        assertTrue(ShadowLog.getLogsForTag("Prooface").any { it.throwable == boom && "boom" in it.msg })
        // With the debug flag on and a session that throws, the frame is still closed once and the
        // exception message reaches events as an ErrorEvent.
        SnsBuildConfig.isDebug = true
        takes = null
        val f = Frame()
        vm.processFrame(f, RectF(), 1f); idle()
        assertEquals(1, f.closed)
        assertEquals(listOf(ErrorEvent("Error: bad frame")), events)
        // Once the error is handled it is cleared, progress is back on and two session starts have
        // been recorded.
        vm.onHandleError(vm.error.value); idle()
        assertNull(vm.error.value)
        assertTrue(vm.progress.value)
        assertEquals(2, scopes.size)
        vm.on(OnCameraError(boom))
        // Cancelling the error instead clears it and completes the screen.
        vm.onErrorCancelled(vm.error.value)
        assertNull(vm.error.value)
        assertEquals(Completed, vm.finishReason.value)
    }

    @Test fun configCheck() {
        config = null
        val vm = make()
        assertTrue(vm.progress.value)
        val until = System.currentTimeMillis() + 5000
        // Nothing idles the main looper here, so the error has to be set during make or from
        // another thread; the loop gives up after 5000 ms of wall-clock time and the !! below then
        // fails.
        while (vm.error.value == null && System.currentTimeMillis() < until) Thread.sleep(10)
        assertEquals("Error getting config", vm.error.value!!.error.message)
        assertEquals("SELFIE", vm.error.value!!.documentType)
    }

    @Test fun selfieSubmitted() {
        val vm = make()
        // Submitting the selfie dismisses a view model that was only made; for one that has been
        // started, a submission leaves the finish reason unset.
        selfie.complete(Unit); idle()
        assertTrue(vm.finishReason.value is Dismissed)
        selfie = CompletableDeferred()
        val observed = started()
        selfie.complete(Unit); idle()
        assertNull(observed.finishReason.value)
    }

    @Test fun instructions() {
        // With the instructions flag on, starting shows the UI's in-progress state instead of
        // starting a session, and progress stays off.
        FeatureFlags.livenessInstructions.enabled = true
        val vm = started()
        assertEquals(0, scopes.size)
        assertEquals(ui.inProgressState(), vm.view)
        assertFalse(vm.progress.value)
    }
}
