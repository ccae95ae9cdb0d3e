/*
 * Keeps a single on/off flag for video pre-processing in a static field, so every instance reads
 * and writes the same setting.
 */
package com.daltavia.preprocessing;

/**
 * Stands in for the native video pre-processing plugin (a JNI library hooked into the video
 * engine, feeding frames to the beauty renderer). Here it only keeps whether it is switched on;
 * the setting is process-wide, as the plugin's was.
 */
public class VideoPreProcessing {
    private static boolean enabled;

    public void enablePreProcessing(boolean enable) {
        enabled = enable;
    }
}
