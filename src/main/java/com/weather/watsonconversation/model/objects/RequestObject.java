/*
 * Outgoing request body filled through setters and turned into JSON by Gson under the keys
 * jwtToken, senderId, units, text, showUser and context. There are no getters, so the values are
 * only read back through serialisation. Fields left unset stay null and, with Gson's default
 * settings, are left out of the JSON.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestObject {

    @SerializedName("jwtToken")
    @Expose
    private String jwtToken;
    @SerializedName("senderId")
    @Expose
    private String senderId;
    @SerializedName("units")
    @Expose
    private String units;
    /**
     * The Java field message is written under the JSON key "text".
     */
    @SerializedName("text")
    @Expose
    private String message;
    @SerializedName("showUser")
    @Expose
    private Boolean showUser;
    @SerializedName("context")
    @Expose
    private Context context;

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowUser(Boolean showUser) {
        this.showUser = showUser;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
