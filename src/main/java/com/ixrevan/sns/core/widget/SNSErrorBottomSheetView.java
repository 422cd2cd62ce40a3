package com.ixrevan.sns.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class SNSErrorBottomSheetView extends FrameLayout {
    public SNSErrorBottomSheetView(Context context) {
        super(context);
    }

    /** Deferred hide once the error sheet has closed. */
    public static void hide(SNSErrorBottomSheetView view) {
        view.setVisibility(GONE);
    }
}
