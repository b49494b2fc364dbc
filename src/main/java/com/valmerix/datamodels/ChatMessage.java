package com.valmerix.datamodels;

/**
 * One message of a one-to-one chat. The sender is set as the user id and the time as the creation
 * time, the names the chat adapter reads them by.
 */
public class ChatMessage {
    public String message;
    public String senderId;
    public String createdAt;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setUserId(String userId) {
        this.senderId = userId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setTime(String time) {
        this.createdAt = time;
    }
}
