package camerax.util;

/** The type of CameraUtils.holder; nothing reads it. */
public class Holder {
}
