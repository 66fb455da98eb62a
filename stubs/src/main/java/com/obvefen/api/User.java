/*
 * Stand-in for the ObveFen rewards SDK's user (com.obvefen.api.User, not served), with only the
 * members the app calls: the opt-out choice, kept in memory (opted in until set).
 */
package com.obvefen.api;

public class User {
    private boolean optedOut;

    public boolean isOptedOut() {
        return optedOut;
    }

    public void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }
}
