/*
 * Gson-mapped holder for a single "something" string, settable but with no getter.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplicationAttributes {

    @SerializedName("something")
    @Expose
    private String something;

    public void setSomething(String something) {
        this.something = something;
    }
}
