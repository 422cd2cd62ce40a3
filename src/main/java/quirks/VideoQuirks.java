package quirks;

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;

/** The video quirks of this device, read from android.os.Build at each call. */
public final class VideoQuirks {
    public static final VideoQuirks quirks = new VideoQuirks();

    public <T> T get(Class<T> type) {
        if (type == DeactivateEncoderSurfaceBeforeStopEncoderQuirk.class && DeactivateEncoderSurfaceBeforeStopEncoderQuirk.load()) {
            return type.cast(new DeactivateEncoderSurfaceBeforeStopEncoderQuirk());
        }
        return null;
    }
}
