package quirks;

import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import java.util.ArrayList;
import java.util.List;

/** The video quirks of this device, read from android.os.Build at each call. */
public final class VideoQuirks {
    public static final VideoQuirks quirks = new VideoQuirks();

    public <T> T get(Class<T> type) {
        List<Object> found = new ArrayList<>();
        if (DeactivateEncoderSurfaceBeforeStopEncoderQuirk.load()) {
            found.add(new DeactivateEncoderSurfaceBeforeStopEncoderQuirk());
        }
        for (Object q : found) if (type.isInstance(q)) return type.cast(q);
        return null;
    }
}
