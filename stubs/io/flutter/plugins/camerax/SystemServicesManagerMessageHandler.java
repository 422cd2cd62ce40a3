// Stand-in for the camera plugin's pigeon message handler of SystemServicesManager's methods (a lambda there).
package io.flutter.plugins.camerax;

public class SystemServicesManagerMessageHandler extends PigeonMessageHandler {
    public SystemServicesManagerMessageHandler(PigeonApi api, int methodIndex) {
        super(api, methodIndex);
    }
}
