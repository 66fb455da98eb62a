/*
 * Gson-mapped session with a "new" flag and nested attributes, filled through setters only. The
 * Java field is named isNew because new is a reserved word.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("new")
    @Expose
    private Boolean isNew;
    @SerializedName("attributes")
    @Expose
    private SessionAttributes attributes;

    public void setSessionAttributes(SessionAttributes attributes) {
        this.attributes = attributes;
    }

    public void setNew(Boolean aNew) {
        isNew = aNew;
    }
}
