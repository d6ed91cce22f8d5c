/*
 * Groups four compile-time int constants so other code can refer to them by name.
 */
package com.lanrania.sdk.android;

public final class Id {
    public static final int fullscreen_custom_content = 0x7f0600cc;
    public static final int error_console = 0x7f0600cd;
    public static final int progress_indicator = 0x7f060172;
    public static final int main_content = 0x7f0600ce;

}
