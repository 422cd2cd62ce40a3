// Stand-in for CameraX's Timebase (the clock of frame timestamps), not served here.
package androidx.camera.core.impl;

public enum Timebase {
    UPTIME, REALTIME
}
