/*
 * Wraps an AudioRecord and tracks a state number. start() moves it to STARTED and release() to
 * RELEASED, while stopCapture() stops the record without changing state.
 */
package audio;

import android.media.AudioRecord;

/** Audio capture over an AudioRecord; state is CONFIGURED, STARTED or RELEASED. */
public class AudioCapture {
    public static final int CONFIGURED = 1, STARTED = 2, RELEASED = 3;
    public final AudioRecord record;
    /**
     * Starts at CONFIGURED; setState may write any of the three values directly.
     */
    public int state = CONFIGURED;
    public boolean releasing;

    public AudioCapture(AudioRecord record) {
        this.record = record;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void start() {
        record.startRecording();
        state = STARTED;
    }

    public void stopCapture() {
        record.stop();
    }

    public void release() {
        record.release();
        state = RELEASED;
    }
}
