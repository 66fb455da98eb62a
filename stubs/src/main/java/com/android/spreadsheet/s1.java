package com.android.spreadsheet;

import android.content.Context;

/**
 * Stand-in for an obfuscated class (com.android.spreadsheet.s1) that the older splash screen calls
 * in onCreate; no registry serves it and it is not part of the app's sources. Only the called
 * member; it does nothing.
 */
public final class s1 {
    private s1() {}

    public static void k(Context context) {
    }
}
