// Stand-in for PrecomputedTextCompat.Params: paint, direction heuristic, break strategy, hyphenation.
package t0;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class d_2 {
    public final TextPaint a;
    public final TextDirectionHeuristic b;
    public final int c;
    public final int d;

    public d_2(PrecomputedText.Params p) {
        this(p.getTextPaint(), p.getTextDirection(), p.getBreakStrategy(), p.getHyphenationFrequency());
    }

    public d_2(TextPaint a, TextDirectionHeuristic b, int c, int d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
