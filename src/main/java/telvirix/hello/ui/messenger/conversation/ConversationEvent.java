/*
 * Models the conversation screen's events as a closed set of nested subclasses. Initial, Loaded
 * and Failed carry no data and exist as single shared instances. MessageSent carries a message and
 * Typing a flag, both with value equality, so events with equal payloads compare equal.
 */
package telvirix.hello.ui.messenger.conversation;

import telvirix.hello.core.model.messenger.MessageModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConversationEvent {

    /**
     * Private constructor: only classes nested here can extend ConversationEvent, so a check over
     * the five subclasses covers every event.
     */
    private ConversationEvent() {}

    public static final class Initial extends ConversationEvent {

        /**
         * Single instance with no equals override; == and instanceof both work because no other
         * instance can be created.
         */
        public static final Initial INSTANCE = new Initial();

        private Initial() {
        }
    }

    public static final class Loaded extends ConversationEvent {

        public static final Loaded INSTANCE = new Loaded();

        private Loaded() {
        }
    }

    public static final class Failed extends ConversationEvent {

        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }
    }

    public static final class MessageSent extends ConversationEvent {

        private final MessageModel message;

        public MessageSent(MessageModel message) {
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MessageSent)) return false;
            MessageSent that = (MessageSent) other;
            // Null-safe comparison: two events whose messages are both null are equal, and
            // otherwise the messages' own equals decides.
            return Intrinsics.areEqual(message, that.message);
        }

        @Override
        public int hashCode() {
            return message.hashCode();
        }

        @Override
        public String toString() {
            return "MessageSent(message=" + message + ")";
        }
    }

    public static final class Typing extends ConversationEvent {

        private final boolean typing;

        public Typing(boolean typing) {
            this.typing = typing;
        }

        public final boolean isTyping() {
            return typing;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Typing)) return false;
            Typing that = (Typing) other;
            return typing == that.typing;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: Typing(true) hashes to 1 and Typing(false) to 0.
            return typing ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Typing(typing=" + typing + ")";
        }
    }
}
