package com.mivorio.dev660614.app799215;

/** The audio player's states, as its broadcasts name them. */
final class AudioService {
    private AudioService() {
    }

    enum AudioState {
        Playing, Paused, Stopped
    }
}
