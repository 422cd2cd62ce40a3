/*
 * Calls three unrelated pieces the way a caller would and prints their results rather than
 * asserting them: the status-line parser and duration formatter of CameraUtils, a SerialExecutor
 * over a direct executor, and the view model's back handling. The view model's session factory and
 * UI source throw when called, so back handling that reached either would raise an error.
 */
package example

import android.os.Looper
import camerax.util.CameraUtils
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.DynamicConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicConfigRepository.ConfigResult
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.presentation.prooface.PermissionsSource
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel
import executors.SerialExecutor
import java.time.Duration
import kotlinx.coroutines.awaitCancellation
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs a piece of each of the three classes as a caller would; prints what came back. */
@RunWith(RobolectricTestRunner::class)
internal class ExampleTest {
    @Test fun run() {
        val status = CameraUtils.parseStatusLine("HTTP/1.1 404 Not Found")
        println("CameraUtils: ${CameraUtils.formatDuration(3723004000L)}, ${status.protocol} ${status.code} ${status.message}")

        val done = mutableListOf<String>()
        // Runnable::run as the underlying executor runs each task it is handed on the calling
        // thread.
        val serial = SerialExecutor(Runnable::run)
        for (i in 1..3) serial.execute { done += "task $i" }
        println("DispatchTask kind 18: $done")

        val vm = SNSLiveness3dFaceViewModel(
            DocumentType("SELFIE"), SettingsRepository(RuntimeEnvironment.getApplication()),
            { emptyMap() }, { ConfigResult(DynamicConfig()) }, { _, _, _, _ -> error("no session") },
            object : PermissionsSource { override suspend fun awaitSelfieSubmitted() = awaitCancellation() },
            { error("no screen") }, FaceDetector.FaceDetectorConfig()
        )
        vm.onIntent(SNSLiveness3dFaceViewModel.ViewIntent.OnBackClicked)
        // Moves the looper clock by 60 ms, the delay after which back sets the finish reason in
        // the view model test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60))
        println("View model after back: ${vm.finishReason.value}")
        // Cancels the coroutine scope the view model's work runs in.
        vm.clear()
    }
}
