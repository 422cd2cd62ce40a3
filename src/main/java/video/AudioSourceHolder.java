package video;

import audio.AudioCapture;

public class AudioSourceHolder {
    public final AudioCapture audioSource;

    public AudioSourceHolder(AudioCapture audioSource) {
        this.audioSource = audioSource;
    }
}
