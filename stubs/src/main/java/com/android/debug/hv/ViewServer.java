package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Romain Guy's ViewServer (the Hierarchy Viewer server for debug builds), which no
 * registry serves: only the members the app calls. No server is started; windows are not tracked.
 */
public final class ViewServer {

    private static final ViewServer INSTANCE = new ViewServer();

    private ViewServer() {
    }

    public static ViewServer get(Context context) {
        return INSTANCE;
    }

    public void addWindow(Activity activity) {
    }

    public void removeWindow(Activity activity) {
    }

    public void setFocusedWindow(Activity activity) {
    }
}
