// Stand-in for the camera plugin's pigeon message handler of PendingRecording's methods (a lambda there).
package io.flutter.plugins.camerax;

public class PendingRecordingMessageHandler extends PigeonMessageHandler {
    public PendingRecordingMessageHandler(PigeonApi api, int methodIndex) {
        super(api, methodIndex);
    }
}
