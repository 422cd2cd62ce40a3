package video;

public interface ResetSource {
    void notifyReset();
}
