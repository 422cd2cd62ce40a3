/*
 * Process-wide on/off flags; @Volatile makes each write to enabled visible to every thread that
 * reads it.
 */
package com.ixrevan.sns.internal.ff

object FeatureFlags {
    val writeSystemSettings = Flag()
    val livenessInstructions = Flag()

    class Flag {
        @Volatile
        var enabled = false

        fun isEnabled() = enabled
    }
}
