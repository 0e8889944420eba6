// Stand-in for io.rong.imlib.model.Conversation (RongCloud IM SDK): a private conversation with its
// latest message, as the chat stand-in lists them.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final String targetId;
    private final Message latest;

    public Conversation(String targetId, Message latest) {
        this.targetId = targetId;
        this.latest = latest;
    }

    public ConversationType getConversationType() {
        return ConversationType.PRIVATE;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The sender of the latest message. */
    public String getSenderUserId() {
        return latest.getSenderUserId();
    }

    public Message getLatestMessage() {
        return latest;
    }

    public long getSentTime() {
        return latest.getSentTime();
    }
}
