/*
 * Gson-mapped card from a server response, holding a type string and an array of Content items.
 */
package com.weather.watsonconversation.model.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("content")
    @Expose
    private Content[] content;

    public String getType() {
        return type;
    }

    /**
     * Null when the JSON has no "content" key, since Gson leaves absent fields unset.
     */
    public Content[] getContent() {
        return content;
    }
}
