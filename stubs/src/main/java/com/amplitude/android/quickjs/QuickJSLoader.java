// Stand-in for the loader of the QuickJS native library (not served): nothing to load here.
package com.amplitude.android.quickjs;

public final class QuickJSLoader {
    private QuickJSLoader() {}

    public static void init() {
    }
}
