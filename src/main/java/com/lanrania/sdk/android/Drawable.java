/*
 * Exposes a single compile-time int constant named default_video_poster.
 */
package com.lanrania.sdk.android;

public final class Drawable {
    public static final int default_video_poster = 0x7f050000;

}
