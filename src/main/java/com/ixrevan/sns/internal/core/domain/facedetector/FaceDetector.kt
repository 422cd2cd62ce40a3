/*
 * A face detector type holding only an empty nested configuration class.
 */
package com.ixrevan.sns.internal.core.domain.facedetector

interface FaceDetector {
    class FaceDetectorConfig
}
