/*
 * Liveness event data, final or not, with an optional review answer. The outcomes form a sealed
 * set, so a when expression over it must cover all seven cases.
 */
package com.ixrevan.sns.internal.features.data.model.prooface

data class LivenessEvent(val isFinal: Boolean, val reviewAnswer: String?)

sealed interface LivenessOutcome {
    data object CancelledOutcome : LivenessOutcome

    data class FailedOutcome(val error: Throwable) : LivenessOutcome

    data class CameraError(val error: Throwable) : LivenessOutcome

    data object Approved : LivenessOutcome

    data object Rejected : LivenessOutcome

    data object Unknown : LivenessOutcome

    data object Unspecified : LivenessOutcome
}
