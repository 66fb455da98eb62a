package com.obvefen.api.message.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvefen.b.a_2;

/**
 * Offers information related to the message.
 */
public abstract class MessageData implements Parcelable {
    // attributes
    protected String   id;
    protected String   description;
    protected String   subheader;
    protected String   startTime;
    protected String   endTime;
    protected String   campaignId;
    protected MessageActionType actionType;
    protected String   actionURL;
    protected String   header;
    protected String   iconURL;
    protected String   imageURL;
    protected String   type;
    protected a_2      payloads;
    protected a_2      data;
    protected String   action;
    protected String   action1;
    protected String[] trackingURLs;

    /**
     * The JSON is ignored here. Subclasses must fill every field themselves after calling super.
     */
    public MessageData(a_2 json) {}

    /**
     * The unique identifier for the message object.
     *
     * @return The messageID of the message.
     */
    public String getMessageID() {
        return id;
    }

    /**
     * The unique identifier for the associated promotion object.
     *
     * @return The linked promotion ID of the message.
     */
    public String getCampaignID() {
        return campaignId;
    }

    /**
     * Event data attached to the message.
     *
     * @return The object containing the payloads fields.
     */
    public a_2 getPayloads() {
        return payloads;
    }

    /**
     * Converts the message action type from string to enum.
     */
    protected MessageActionType convertStringToActionType(final String actionType) {
        final MessageActionType type;

        // A missing type and any unrecognised string both fall back to DEEP_LINK. This method
        // therefore never returns null.
        if (actionType != null) {
            switch(actionType) {
                case "open_ad":
                    type = MessageActionType.FULL_SCREEN;
                    break;

                case "external_link":
                    type = MessageActionType.EXTERNAL_LINK;
                    break;

                // "deep_link" shares the default branch, so it needs no case of its own.
                case "deep_link":
                default:
                    type = MessageActionType.DEEP_LINK;
                    break;

            }
        } else {
            type = MessageActionType.DEEP_LINK;
        }

        return type;
    }

    /**
     * Restores nothing. Subclasses that parcel fields must read them in their own constructor.
     */
    protected MessageData(Parcel p){
        // nothing to do
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * NotificationMessageData parcels these by ordinal. Reordering or inserting constants changes
     * what already-written parcels decode to.
     */
    public static enum MessageActionType {
        DEEP_LINK, FULL_SCREEN, EXTERNAL_LINK;
    }

}
