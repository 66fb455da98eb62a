package androidx.appcompat.app;

import android.content.Context;

/**
 * Stand-in for a class the older splash screen calls first in onCreate under AndroidX's package
 * name, though AndroidX AppCompat has no such class and no registry serves it (code added to the
 * app outside its sources). Only the called member; it shows nothing.
 */
public final class AppCompatToast {
    private AppCompatToast() {}

    public static void makeText(Context context) {
    }
}
