/*
 * Gson-mapped object with an "id" and a nested "attributes" object; it is written through setters
 * and has no getters.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Application {

    @SerializedName("attributes")
    @Expose
    private ApplicationAttributes applicationAttributes;

    @SerializedName("id")
    @Expose
    private String id;

    public void setApplicationAttributes(ApplicationAttributes applicationAttributes) {
        this.applicationAttributes = applicationAttributes;
    }

    public void setId(String id) {
        this.id = id;
    }
}
