package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.view.View;

/** The selfie preview screen: shows the taken photo. */
public class SelfiePreviewScreen {
    public final View photo;

    public SelfiePreviewScreen(View photo) {
        this.photo = photo;
    }

    /** Deferred reveal of the photo. */
    public static void showPhoto(SelfiePreviewScreen screen) {
        screen.photo.setVisibility(View.VISIBLE);
    }
}
