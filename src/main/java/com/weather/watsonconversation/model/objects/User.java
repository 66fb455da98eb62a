/*
 * Gson-mapped user with an id, nested attributes and a userLocation string. Attributes can be both
 * read and written; id and location are set only.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("attributes")
    @Expose
    private UserAttributes attributes;

    @SerializedName("userLocation")
    @Expose
    private String userLocation;

    /**
     * Null until setUserAttributes is called or Gson fills the "attributes" key.
     */
    public UserAttributes getUserAttributes() {
        return attributes;
    }

    public void setUserAttributes(UserAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }
}
