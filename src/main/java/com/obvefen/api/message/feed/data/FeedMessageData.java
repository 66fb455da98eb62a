/*
 * Builds a feed message from a JSON-like a_2 object. The identifiers and dates are read at the top
 * level, while the display and action fields come from a nested template. Message text, images,
 * action and payloads are filled only when the template exists and its type starts with internal_.
 * Otherwise those fields stay null.
 */
package com.obvefen.api.message.feed.data;

import com.obvefen.api.message.data.MessageData;
import com.obvefen.b.a_2;

/**
 * Offers information related to the feed message.
 */

public class FeedMessageData extends MessageData {
    // attributes
    private String icon;
    private String image;

    public FeedMessageData(a_2 json) {
        super(json);
        this.id = json.getString("group_id");
        this.campaignId = json.getString("campaign_id");

        // A missing template, or a type not starting with internal_, leaves header, action type
        // and payloads unset, but the start and end dates below are still read.
        a_2 template = json.D("template");
        if (template != null) {
            this.type = template.getString("type");

            if (this.type != null && this.type.startsWith("internal_")) {
                this.data = template.D("data");

                a_2 message = template.D("message");
                a_2 action  = template.D("action");

                if (message != null) {
                    this.header      = message.getString("header");
                    this.subheader   = message.getString("subheader");
                    this.description = message.getString("description");
                    this.icon        = message.getString("icon");
                    this.iconURL     = message.getString("icon_url");
                    this.image       = message.getString("image");
                    this.imageURL    = message.getString("image_url");
                }

                if (action != null) {
                    this.actionURL   = action.getString("url");
                    // The tracking_urls entry is read into a String array.
                    this.trackingURLs = action.a("tracking_urls", String.class);
                    this.payloads    = action.D("event_meta_data");

                    // Get the action type
                    this.actionType = convertStringToActionType(action.getString("type"));
                }
            }
        }

        this.startTime = json.getString("start_date");
        this.endTime   = json.getString("end_date");
    }
}
