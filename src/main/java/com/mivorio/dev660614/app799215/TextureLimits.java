package com.mivorio.dev660614.app799215;

/** The largest bitmap the screen can draw; MaxTextureSizeLinearLayout reads the real one. */
final class TextureLimits {
    static int maxWidth = 2048;
    static int maxHeight = 2048;

    private TextureLimits() {
    }
}
