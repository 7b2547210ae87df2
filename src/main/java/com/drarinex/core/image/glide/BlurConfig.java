package com.drarinex.core.image.glide;

/**
 * The blur GlideImageProcess asks HokoBlur for. The defaults give the strong blur of a locked
 * image.
 */
public class BlurConfig {
    /** 2 OpenGL, 3 native, 4 Java, anything else RenderScript. */
    public int scheme = 4;
    /** 0 box, 1 gaussian, 2 stack. */
    public int mode = 2;
    /** At most 25. */
    public int radius = 25;
    /** The bitmap is scaled down by this factor before the blur. */
    public float sampleFactor = 5f;
}
