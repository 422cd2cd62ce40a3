/*
 * A plain FrameLayout sheet whose static hide sets it GONE, so it no longer takes layout space.
 */
package com.ixrevan.sns.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SNSCommonBottomSheetView extends FrameLayout {
    public SNSCommonBottomSheetView(Context context) {
        super(context);
    }

    /** Deferred hide once the sheet has closed. */
    public static void hide(SNSCommonBottomSheetView view) {
        view.setVisibility(GONE);
    }
}
