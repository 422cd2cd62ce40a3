package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.view.View;

/** The selfie preview screen: shows the taken photo. */
public class a_2 {
    public final View photo;

    public a_2(View photo) {
        this.photo = photo;
    }

    /** Deferred reveal of the photo. */
    public static void b(a_2 screen) {
        screen.photo.setVisibility(View.VISIBLE);
    }
}
