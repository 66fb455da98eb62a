/*
 * ChatKit user identified by the id passed in; every author, whatever its id, shows the same
 * bundled asset as its avatar.
 */
package com.weather.watsonconversation.model;

import com.stfalcon.chatkit.commons.models.IUser;

public class Author implements IUser{

    private final String userId;

    Author(String userId) {
        this.userId = userId;
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getAvatar() {
        return "file:///android_asset/watson.png";
    }

}
