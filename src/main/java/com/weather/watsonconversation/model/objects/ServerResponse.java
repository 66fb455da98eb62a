/*
 * Top-level wrapper Gson fills from a reply whose "response" key holds the Response; getResponse
 * returns null when that key is absent.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerResponse {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
