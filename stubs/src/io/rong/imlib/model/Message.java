// Stand-in for io.rong.imlib.model.Message (RongCloud IM SDK): one text message kept on the device
// by the chat stand-in.
package io.rong.imlib.model;

public class Message {

    private final String targetId;
    private final String senderUserId;
    private final String text;
    private final long sentTime;

    public Message(String targetId, String senderUserId, String text, long sentTime) {
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.text = text;
        this.sentTime = sentTime;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getText() {
        return text;
    }

    public long getSentTime() {
        return sentTime;
    }
}
