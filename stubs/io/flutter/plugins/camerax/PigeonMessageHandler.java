// Stand-in for a pigeon message handler of the camera plugin (a lambda there): the api and the index of its method.
package io.flutter.plugins.camerax;

public class PigeonMessageHandler {
    public final PigeonApi api;
    public final int methodIndex;

    public PigeonMessageHandler(PigeonApi api, int methodIndex) {
        this.api = api;
        this.methodIndex = methodIndex;
    }
}
