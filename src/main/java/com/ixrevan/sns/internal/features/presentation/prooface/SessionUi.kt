/*
 * Turns a liveness SessionState into the view model's ViewState, and supplies an in-progress
 * ViewState and the write-settings dialog value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.ViewState
import com.ixrevan.sns.internal.features.presentation.prooface.SNSLiveness3dFaceViewModel.WriteSettingsDialog
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionState

internal interface SessionUi {
    fun writeSettingsDialog(): WriteSettingsDialog

    fun inProgressState(): ViewState

    fun viewStateFor(state: SessionState): ViewState
}
