// Stand-in for material's CarouselLayoutManager, not served here.
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    public int layoutRequests;

    /** Plain: drops the keylines and asks for a new layout pass of the carousel. */
    public void refreshKeylineState() {
        layoutRequests++;
    }
}
