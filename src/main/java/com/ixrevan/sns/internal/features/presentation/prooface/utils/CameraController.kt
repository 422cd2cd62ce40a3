package com.ixrevan.sns.internal.features.presentation.prooface.utils

import android.util.Log
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionErrorHandler

class CameraController(config: FaceDetector.FaceDetectorConfig, private val errorHandler: SessionErrorHandler) {

    /** Hands the frame on with a release that closes it; on an exception the frame is closed and the error reported. */
    fun process(image: ImageProxy, block: (release: () -> Unit) -> Unit) {
        try {
            block(image::close)
        } catch (e: Exception) {
            image.close()
            errorHandler.onError(e)
        }
    }
}

fun livenessLog(message: String) {
    Log.d("Liveness", message)
}
