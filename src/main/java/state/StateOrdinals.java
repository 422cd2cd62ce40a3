package state;

import audio.AudioCapture;

/** Maps an audio state to its case in stop(): 1 started, 2 released, 0 otherwise. */
public final class StateOrdinals {
    public static int of(int state) {
        return state == AudioCapture.STARTED ? 1 : state == AudioCapture.RELEASED ? 2 : 0;
    }
}
