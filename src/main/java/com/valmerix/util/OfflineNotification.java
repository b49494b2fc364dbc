/*
 * Notification record that Gson fills from JSON through the @SerializedName keys and that is
 * passed between components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * fields in the same order: seq, day, the ten strings in declaration order, then the buttons list.
 * A field added to one must be added at the same place in the other, or every later field is read
 * from the wrong position. The nullable Integers are encoded as a presence byte followed by the
 * value. Getters exist for only some fields; seq, day, source and youtube_ImageLink are parcelled
 * but not exposed.
 */
package com.valmerix.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.valmerix.service.OfflineNotiButtons;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfflineNotification implements Parcelable {

    @SerializedName("Seq")
    @Expose
    private Integer seq;
    @SerializedName("Day")
    @Expose
    private Integer day;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Links")
    @Expose
    private String links;
    @SerializedName("Time")
    @Expose
    private String time;
    @SerializedName("Img")
    @Expose
    private String img;

    @SerializedName("Type")
    @Expose
    private String type;

    @SerializedName("Source")
    @Expose
    private String source;


    @SerializedName("youtube_ImageLink")
    @Expose
    private String youtube_ImageLink;

    @SerializedName("notificationTypeName")
    @Expose
    private String notificationTypeName;

    @SerializedName("NotificationTypeId")
    @Expose
    private String NotificationTypeId;


    /**
     * Stays null when the JSON has no "Buttons" key; a null list is written by writeTypedList and
     * read back by createTypedArrayList as null.
     */
    @SerializedName("Buttons")
    @Expose
    private ArrayList<OfflineNotiButtons> buttons = null;



    /**
     * Reads fields in exactly the order writeToParcel writes them; CREATOR calls this to rebuild
     * an instance.
     */
    public OfflineNotification(Parcel in) {
        // A byte of 0 means null and no int follows; seq 7 arrives as byte 1 then int 7.
        if (in.readByte() == 0) {
            seq = null;
        } else {
            seq = in.readInt();
        }
        if (in.readByte() == 0) {
            day = null;
        } else {
            day = in.readInt();
        }
        title = in.readString();
        description = in.readString();
        links = in.readString();
        time = in.readString();
        img = in.readString();
        type = in.readString();
        source = in.readString();
        youtube_ImageLink = in.readString();
        notificationTypeName = in.readString();
        NotificationTypeId = in.readString();
        // Each element is rebuilt through OfflineNotiButtons.CREATOR, so that class's own parcel
        // format must stay matched to its writer.
        buttons = in.createTypedArrayList(OfflineNotiButtons.CREATOR);
    }

    public String getType() {
        return type;
    }
    public String getTitle() {
        return title;
    }
    public String getTime() {
        return time;
    }
    public String getImage() {
        return img;
    }
    public String getLinks() {
        return links;
    }
    public String getDescription() {
        return description;
    }
    public String getNotificationTypeName() {
        return notificationTypeName;
    }
    public String getNotificationTypeId() {
        return NotificationTypeId;
    }
    public ArrayList<OfflineNotiButtons> getButtons() {
        return buttons;
    }


    /**
     * The Parcelable framework looks up this static CREATOR to unparcel instances and to allocate
     * arrays of them.
     */
    public static final Creator<OfflineNotification> CREATOR = new Creator<OfflineNotification>() {
        @Override
        public OfflineNotification createFromParcel(Parcel in) {
            return new OfflineNotification(in);
        }

        @Override
        public OfflineNotification[] newArray(int size) {
            return new OfflineNotification[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing only the byte 0 for null keeps the reader from expecting an int.
        if (seq == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(seq);
        }
        if (day == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(day);
        }
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(links);
        dest.writeString(time);
        dest.writeString(img);
        dest.writeString(type);
        dest.writeString(source);
        dest.writeString(youtube_ImageLink);
        dest.writeString(notificationTypeName);
        dest.writeString(NotificationTypeId);

        dest.writeTypedList(buttons);
    }
}
