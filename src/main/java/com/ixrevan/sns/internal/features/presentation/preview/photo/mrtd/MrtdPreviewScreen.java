package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import app.runner.MrtdPreview;

/** The MRTD preview screen's deferred actions. */
public class MrtdPreviewScreen {
    public final MrtdPreview preview;

    public MrtdPreviewScreen(MrtdPreview preview) {
        this.preview = preview;
    }

    /** Starts the chip scan. */
    public static void startScan(MrtdPreview preview) {
        preview.scanning = true;
    }

    /** Starts the scan again on the screen's preview. */
    public static void restartScan(MrtdPreviewScreen screen) {
        startScan(screen.preview);
    }
}
