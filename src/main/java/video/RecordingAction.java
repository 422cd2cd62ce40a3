package video;

public interface RecordingAction {
    void execute();
}
