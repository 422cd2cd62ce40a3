package com.ixrevan.sns.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** A field of the applicant data form. */
public class SNSApplicantDataFieldView extends FrameLayout {
    public SNSApplicantDataFieldView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** Deferred focus once the field is laid out. */
    public static void focus(SNSApplicantDataFieldView view) {
        view.requestFocus();
    }
}
