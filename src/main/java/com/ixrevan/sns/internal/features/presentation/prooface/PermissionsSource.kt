package com.ixrevan.sns.internal.features.presentation.prooface

interface PermissionsSource {
    /** Returns once a selfie has been submitted. */
    suspend fun awaitSelfieSubmitted()
}
