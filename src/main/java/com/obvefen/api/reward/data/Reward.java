/*
 * Holds a reward's fields copied from a JSON-like a_2 object. A null object leaves every field at
 * its default: null strings and zero points.
 */
package com.obvefen.api.reward.data;

import com.obvefen.b.a_2;

/**
 * Offers information related to the reward.
 */
public class Reward {
    // attributes
    private String  id;
    private String  name;
    private int     pointValue;
    private String  imageURL;
    private String  validUntil;
    private String  url;
    private String  type;
    private String  tier;

    public Reward(a_2 json) {
        if (json != null) {
            this.id         = json.getString("id");
            this.name       = json.getString("name");
            this.pointValue = json.getInt("points");
            this.imageURL   = json.getString("image");
            this.type       = json.getString("type");
            // The expiry is kept as the raw string and is not parsed into a date.
            this.validUntil = json.getString("expires_at");
            this.url        = json.getString("url");
            this.tier       = json.getString("tier");
        }
    }
}
