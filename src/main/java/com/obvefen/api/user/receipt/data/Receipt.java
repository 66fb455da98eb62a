package com.obvefen.api.user.receipt.data;

import android.util.Log;

import com.obvefen.api.message.feed.data.FeedMessageData;
import com.obvefen.api.user.order.data.Order;
import com.obvefen.b.a_2;

import java.util.Locale;

/**
 * Offers information related to the receipt.
 */
public class Receipt {

    // attributes
    private String      id;
    private String      name;
    private String      campaignID;
    private String      messageID;
    private String      detailsURL;
    private ReceiptStatusType status;
    private String      imageURL;
    private String      createdTime;
    private String      updatedTime;
    private String      reason;
    private a_2 payloads;
    private FeedMessageData promotion;
    private Order order;

    /**
     * Promotion and order are never filled from JSON. They stay null until setPromotion or
     * setOrder is called.
     */
    public Receipt(a_2 json) {
        if (json != null) {
            this.id          = json.getString("id");
            this.name        = json.getString("name");
            this.campaignID  = json.getString("campaign_id");
            // The message ID comes from "group_id", so it can be matched against
            // FeedMessageData.getMessageID.
            this.messageID   = json.getString("group_id");
            this.detailsURL  = json.getString("show_url");
            // A null json leaves status null. Only a present json reaches the PENDING fallback.
            this.status      = convertStringToReceiptStatusType(json.getString("state"));
            this.imageURL    = json.getString("image");
            this.createdTime = json.getString("created_at");
            this.updatedTime = json.getString("updated_at");
            this.reason      = json.getString("reason");
            this.payloads    = json.D("event_meta_data");

        }
    }

    /**
     * The unique identifier for the promotion object.
     *
     * @return The campaignID of the receipt.
     */
    public String getCampaignID() {
        return campaignID;
    }

    /**
     * The unique identifier for the message object.
     *
     * @return The messageID of the receipt.
     */
    public String getMessageID() {
        return messageID;
    }

    /**
     * Set the {@link FeedMessageData} of the specific receipt.
     */
    public void setPromotion(FeedMessageData promotion) {
        this.promotion = promotion;
    }

    /**
     * Set the {@link Order} of the specific receipt.
     */
    public void setOrder(Order order) { this.order = order; }

    /**
     * Converts status type from string to enum.
     */
    protected ReceiptStatusType convertStringToReceiptStatusType(final String status) {
        final ReceiptStatusType statusType;

        if (status != null) {
            switch (status) {
                // Each status has two accepted spellings, for example "valid" and "approved" both
                // map to APPROVED.
                case "new":
                case "pending":
                    statusType = ReceiptStatusType.PENDING;
                    break;

                case "valid":
                case "approved":
                    statusType = ReceiptStatusType.APPROVED;
                    break;

                case "invalid":
                case "rejected":
                    statusType = ReceiptStatusType.REJECTED;
                    break;

                // An unrecognised status is kept as PENDING rather than rejected. It is logged
                // only when ERROR is loggable for this tag.
                default:
                    if (Log.isLoggable("ObveFen.Receipt", Log.ERROR)) {
                        Log.e("ObveFen.Receipt", String.format(Locale.US, "Invalid receipt status: %s!" +
                                " Set to PENDING.", status));
                    }
                    statusType = ReceiptStatusType.PENDING;
                    break;
            }
        } else {
            // A missing "state" is treated the same way as an unknown one, but logs a different
            // message.
            if (Log.isLoggable("ObveFen.Receipt", Log.ERROR)) {
                Log.e("ObveFen.Receipt", "Receipt status is null! Set to PENDING.");
            }
            statusType = ReceiptStatusType.PENDING;
        }

        return statusType;
    }

    /**
     * This is an enum to indicate if the receipt submission is approved, pending review,
     * or rejected.
     */
    public enum ReceiptStatusType {
        APPROVED, PENDING, REJECTED
    }
}
