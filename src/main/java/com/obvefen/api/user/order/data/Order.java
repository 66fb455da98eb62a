/*
 * Holds an order built from a JSON-like a_2 object. String fields are copied directly, the state
 * string is mapped onto the OrderStatus enum, and the optional data object is converted to an
 * org.json JSONObject. A null input leaves every field null, and only the message ID is exposed
 * through a getter here.
 */
package com.obvefen.api.user.order.data;

import com.obvefen.b.a_2;

import org.json.JSONObject;

/**
 * Offers information related to the order.
 */
public class Order  {
    // attributes
    private String      id;
    private String      campaignID;
    private String      messageID;
    private String      type;
    private String      header;
    private String      subheader;
    private String      description;
    private String      iconURL;
    private String      imageURL;
    private OrderStatus status;
    private String      createdTime;
    private String      updatedTime;
    private String      legal;
    private String      validUntil;
    private JSONObject  data;

    public Order(a_2 json) {
        if (json != null) {
            this.id          = json.getString("id");
            this.campaignID  = json.getString("campaign_id");
            // The message ID comes from the group_id key, the same key FeedMessageData reads for
            // its id.
            this.messageID   = json.getString("group_id");
            this.type        = json.getString("type");
            this.header      = json.getString("header");
            this.subheader   = json.getString("subheader");
            this.description = json.getString("description");
            this.iconURL     = json.getString("icon_url");
            this.imageURL    = json.getString("image_url");
            // An absent or unlisted state becomes PENDING through the conversion method below.
            this.status      = convertStringToOrderStatusType(json.getString("state"));
            this.createdTime = json.getString("created_at");
            this.updatedTime = json.getString("updated_at");
            this.legal       = json.getString("legal");
            this.validUntil  = json.getString("valid_until");
            // The data object is converted only when present, so data stays null otherwise; the
            // lookup through D is done twice, once to test and once to convert.
            if (json.D("data") != null) {
                this.data    = json.D("data").bh();
            }
        }
    }

    /**
     * The unique identifier for the message object.
     *
     * @return The messageID of the order.
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Converts status type from string to enum.
     */
    protected OrderStatus convertStringToOrderStatusType(final String status) {
        final OrderStatus statusType;

        // Matching is case-sensitive. For example, "used" maps to REDEEMED, but "Expired" falls to
        // PENDING because only lowercase keys are listed, and a null status also gives PENDING.
        if (status != null) {
            switch(status) {
                // Both redeemed and used in the JSON collapse into the single REDEEMED status.
                case "redeemed":
                case "used":
                    statusType = OrderStatus.REDEEMED;
                    break;

                case "available":
                    statusType = OrderStatus.AVAILABLE;
                    break;

                case "reconciled":
                    statusType = OrderStatus.RECONCILED;
                    break;

                case "rejected":
                    statusType = OrderStatus.REJECTED;
                    break;

                case "redemption_error":
                    statusType = OrderStatus.REDEMPTION_ERROR;
                    break;

                case "expired":
                    statusType = OrderStatus.EXPIRED;
                    break;

                // pending shares the default branch, so it and any string not listed above yield
                // PENDING.
                case "pending":
                default:
                    statusType = OrderStatus.PENDING;
                    break;
            }
        } else {
            statusType = OrderStatus.PENDING;
        }

        return statusType;
    }

    /**
     * Seven states, where REDEEMED stands for either redeemed or used and PENDING also absorbs
     * unknown input.
     */
    public enum OrderStatus {
        AVAILABLE, REDEEMED, RECONCILED, REJECTED, PENDING, REDEMPTION_ERROR, EXPIRED
    }
}
