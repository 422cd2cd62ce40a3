/*
 * Stores one flag in private shared preferences: reads give false until it is set, and nothing
 * here clears it. apply() writes asynchronously, so the setter returns before the disk write.
 */
package com.ixrevan.sns.internal.features.data.repository.settings

import android.content.Context

class SettingsRepository(context: Context) {
    private val prefs = context.getSharedPreferences("sns_settings", Context.MODE_PRIVATE)

    fun setWriteSettingsRefused() = prefs.edit().putBoolean(WRITE_SETTINGS_REFUSED, true).apply()

    fun isWriteSettingsRefused() = prefs.getBoolean(WRITE_SETTINGS_REFUSED, false)

    private companion object {
        const val WRITE_SETTINGS_REFUSED = "write_settings_refused"
    }
}
