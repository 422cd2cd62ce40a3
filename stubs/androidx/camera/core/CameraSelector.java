// Stand-in for CameraX's CameraSelector: selects cameras by lens facing (null selects every camera).
package androidx.camera.core;

import java.util.List;
import java.util.stream.Collectors;

public final class CameraSelector {
    private final Integer lensFacing;

    /**
     * CameraX builds selectors through CameraSelector.Builder, but here the facing is passed in
     * directly, and null makes filter keep every camera.
     */
    public CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        if (lensFacing == null) {
            throw new IllegalStateException("No lens facing info in the CameraSelector");
        }
        return lensFacing;
    }

    public List<CameraInfo> filter(List<CameraInfo> cameraInfos) {
        return cameraInfos.stream().filter(i -> lensFacing == null || i.getLensFacing() == lensFacing).collect(Collectors.toList());
    }
}
