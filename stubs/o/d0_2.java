// Stand-in for AppCompatTextView: a plain TextView.
package o;

import android.content.Context;
import android.widget.TextView;

public class d0_2 extends TextView {
    public d0_2(Context context) {
        super(context);
    }
}
