package com.obvefen.api.user;

import com.obvefen.core.Session;

/**
 * Responsible for fetching the user's activities.
 * <p/>
 * Call methods provided by the UserActivitiesManager to refresh the data.
 */
public class UserActivitiesManager {

    /**
     * Refresh the user activity list.
     *
     * @return {@code true} if the user activity list is updatable and {@code false} otherwise.
     */
    public boolean refreshUserActivities() {
        return Session.A().refreshUserActivities();
    }
}
