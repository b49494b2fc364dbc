/*
 * Holds one chat-list entry as Gson parses it from server JSON: a user or group, unread count,
 * mute and block settings, last-message dates, request state and a category name. It is Parcelable
 * so it can be handed between Android components, and the Parcel constructor and writeToParcel
 * together fix the field order. Only the user fields and the follow flag have accessors, and the
 * follow flag is the only field with a setter, so it is the only one that can change after
 * parsing.
 */
package com.valmerix.datamodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatList implements Parcelable
{
    /**
     * Every field is a String, so counts and flags such as unreadMessages and isPerson hold the
     * server's text rather than numbers or booleans.
     */
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("UserImage")
    @Expose
    private String userImage;
    @SerializedName("UnreadMessages")
    @Expose
    private String unreadMessages;
    @SerializedName("ChatGroupName")
    @Expose
    private String chatGroupName;
    @SerializedName("ChatGroupId")
    @Expose
    private String chatGroupId;
    @SerializedName("IsPerson")
    @Expose
    private String isPerson;
    @SerializedName("ChatMuteSetting")
    @Expose
    private String chatMuteSetting;
    @SerializedName("ChatBlockSetting")
    @Expose
    private String chatBlockSetting;
    /**
     * Filled from the "IsFolow" key exactly as spelled; changing the annotation value would stop
     * it matching that JSON key.
     */
    @SerializedName("IsFolow")
    @Expose
    private String isFolow;
    @SerializedName("LastMessageDate")
    @Expose
    private String lastMessageDate;
    @SerializedName("LastMessagePrettyDate")
    @Expose
    private String lastMessagePrettyDate;
    @SerializedName("IsRequestReceived")
    @Expose
    private String isRequestReceived;
    @SerializedName("catName")
    @Expose
    private String catName;

    /**
     * Lets the platform rebuild entries from a Parcel and allocate typed arrays of them.
     */
    public static Creator<ChatList> CREATOR = new Creator()
    {
        public final Object createFromParcel(Parcel source)
        {
            return new ChatList(source);
        }

        public final Object[] newArray(int size)
        {
            return new ChatList[size];
        }
    };


    /**
     * Reads thirteen strings in the same order writeToParcel writes them, so a new field must be
     * added at the same position on both sides.
     */
    public ChatList(Parcel in)
    {
        this.userName = in.readString();
        this.userId = in.readString();
        this.userImage = in.readString();
        this.unreadMessages = in.readString();
        this.chatGroupName = in.readString();
        this.chatGroupId = in.readString();
        this.isPerson = in.readString();
        this.chatMuteSetting = in.readString();
        this.chatBlockSetting = in.readString();
        this.lastMessageDate = in.readString();
        this.lastMessagePrettyDate = in.readString();
        this.isRequestReceived = in.readString();
        this.catName = in.readString();

    }

    public final String getIsFolow() {
        return this.isFolow;
    }

    public final void setIsFolow(String str) {
        this.isFolow = str;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserImage() {
        return this.userImage;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final int describeContents() {
        return 0;
    }


    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeString(this.userImage);
        dest.writeString(this.unreadMessages);
        dest.writeString(this.chatGroupName);
        dest.writeString(this.chatGroupId);
        dest.writeString(this.isPerson);
        dest.writeString(this.chatMuteSetting);
        dest.writeString(this.chatBlockSetting);
        dest.writeString(this.lastMessageDate);
        dest.writeString(this.lastMessagePrettyDate);
        dest.writeString(this.isRequestReceived);
        dest.writeString(this.catName);
    }
}
