package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import app.runner.MrtdPreview;

/** The MRTD preview screen's deferred actions. */
public class b_2 {
    public final MrtdPreview preview;

    public b_2(MrtdPreview preview) {
        this.preview = preview;
    }

    /** Starts the chip scan. */
    public static void a(MrtdPreview preview) {
        preview.scanning = true;
    }

    /** Starts the scan again on the screen's preview. */
    public static void e(b_2 screen) {
        a(screen.preview);
    }
}
