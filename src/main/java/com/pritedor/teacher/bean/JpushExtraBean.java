package com.pritedor.teacher.bean;

/**
 * A push message's extras (the JSON JPush hands over), or a message-list row rebuilt in the same
 * shape: messageType and contentType pick the route, messageContent is what it opens and
 * messageId the message's id (0 when there is none).
 */
public class JpushExtraBean {
    private String messageType;
    private String contentType;
    private String messageContent;
    private int messageId;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
