/*
 * One item of a card's content, read by Gson from the keys responseType, text, url and headline.
 * Fields are exposed only through getters, and any key missing from the JSON leaves its field
 * null.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("responseType")
    @Expose
    private String responseType;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("headline")
    @Expose
    private String headline;

    public String getResponseType() {
        return responseType;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getHeadline() {
        return headline;
    }
}
