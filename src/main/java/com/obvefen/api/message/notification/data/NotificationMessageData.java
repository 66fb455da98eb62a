/*
 * Builds a notification message from JSON and carries it across Android Parcel boundaries. The
 * JSON constructor reads only the id and the nested data object's type and URL. writeToParcel and
 * the Parcel constructor write and read eight values in one fixed order, so they must be changed
 * together. Recreating an instance from a parcel also hands its tracking URLs to the Session.
 */
package com.obvefen.api.message.notification.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvefen.api.message.data.MessageData;
import com.obvefen.b.a_2;
import com.obvefen.core.Session;

/**
 * Offers information related to the notification message.
 */
public class NotificationMessageData extends MessageData implements Parcelable {

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NotificationMessageData> CREATOR =
            new Parcelable.Creator<NotificationMessageData>() {
                public NotificationMessageData createFromParcel(Parcel parcel) {
                    return new NotificationMessageData(parcel);
                }

                public NotificationMessageData[] newArray(int size) {
                    return new NotificationMessageData[size];
                }
            };


    public NotificationMessageData(a_2 json) {
        super(json);
        this.id = json.getString("id");

        final a_2 data = json.D("data");
        if (data != null) {
            // Without a data object, actionType and actionURL stay null, which writeToParcel
            // encodes as -1 and a null string.
            this.actionType  = convertStringToActionType(data.getString("type"));
            this.actionURL   = data.getString("url");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null action type is written as -1 and any other as its enum ordinal, for example
        // EXTERNAL_LINK as 2, so reordering MessageActionType changes how stored values decode.
        parcel.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        parcel.writeString(this.action);
        parcel.writeString(this.action1);
        parcel.writeString(this.actionURL);
        parcel.writeString(this.id);
        parcel.writeString(this.header);
        parcel.writeString(this.description);
        parcel.writeStringArray(trackingURLs);
    }

    protected NotificationMessageData(Parcel p){
        super(p);
        int actionTypeOrdinal = p.readInt();
        // -1 restores null, and any other value indexes values(), so it must match the ordinal
        // written in writeToParcel.
        this.actionType  = actionTypeOrdinal == -1 ? null : MessageActionType.values()[actionTypeOrdinal];
        this.action      = p.readString();
        this.action1     = p.readString();
        this.actionURL   = p.readString();
        this.id          = p.readString();
        this.header      = p.readString();
        this.description = p.readString();
        this.trackingURLs = p.createStringArray();
        // Every instance recreated from a parcel passes its tracking URLs to the Session.
        Session.A().a(trackingURLs);
    }

}
