/*
 * Groups two compile-time int constants, custom_screen and video_loading_progress, for reference
 * by name.
 */
package com.lanrania.sdk.android;

public final class Layout {
    public static final int custom_screen = 0x7f03003c;
    public static final int video_loading_progress = 0x7f030066;

}
