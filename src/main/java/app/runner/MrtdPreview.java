package app.runner;

/** State of the MRTD (passport chip) preview: whether a scan is running. */
public class MrtdPreview {
    public boolean scanning;
}
