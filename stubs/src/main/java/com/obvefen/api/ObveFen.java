/*
 * Stand-in for the core class of the ObveFen rewards SDK (com.obvefen.api.ObveFen, whose core no
 * registry serves and the tree does not hold), with only the members the app calls. No session is
 * ever started: no activity (introduction, portal, achievement) is ever presented, actions are only
 * logged, and the user's opt-out choice is kept in memory.
 */
package com.obvefen.api;

import android.app.Activity;
import android.util.Log;

public class ObveFen {
    private static final String TAG = "ObveFen";

    /** The SDK's own screens that the app asks it to present. */
    public enum ActivityType {
        ACHIEVEMENT,
        INTRODUCTION,
        PORTAL
    }

    private final User user = new User();

    protected ObveFen() {
    }

    public User getUser() {
        return user;
    }

    public void onActivityStart(Activity activity) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onActivityPause(Activity activity) {
    }

    public void onActivityStop(Activity activity) {
    }

    public void logAction(String action) {
        Log.d(TAG, "logAction " + action + ": no session");
    }

    /** Presents nothing: answers false (no session, no content). */
    public boolean presentActivity(ActivityType type) {
        Log.d(TAG, "presentActivity " + type + ": no session");
        return false;
    }

    public boolean isActivityPresented() {
        return false;
    }

    public boolean dismissActivity() {
        return false;
    }
}
