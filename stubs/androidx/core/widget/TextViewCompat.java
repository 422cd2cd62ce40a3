// Stand-in for AndroidX core's TextViewCompat (androidx.core is an AAR, not served here): its API 28 calls, which go
// straight to the framework, and its ActionMode.Callback wrapper, which forwards every call to the wrapped callback.
package androidx.core.widget;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public final class TextViewCompat {
    public static final class Api28Impl {
        public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
        }

        public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
            return textView.getTextMetricsParams();
        }

        public static String[] getDigitStrings(DecimalFormatSymbols symbols) {
            return symbols.getDigitStrings();
        }
    }

    public static final class OreoCallback implements ActionMode.Callback {
        private final ActionMode.Callback callback;

        /**
         * The text view is dropped; AndroidX keeps it for the process-text menu items.
         */
        public OreoCallback(ActionMode.Callback callback, TextView textView) {
            this.callback = callback;
        }

        public ActionMode.Callback getWrappedCallback() {
            return callback;
        }

        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return callback.onCreateActionMode(mode, menu);
        }

        /**
         * Forwards as is, whereas AndroidX's OreoCallback first recomputes the menu's process-text
         * items.
         */
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return callback.onPrepareActionMode(mode, menu);
        }

        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return callback.onActionItemClicked(mode, item);
        }

        public void onDestroyActionMode(ActionMode mode) {
            callback.onDestroyActionMode(mode);
        }
    }
}
