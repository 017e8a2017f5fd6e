/*
 * Records which conversation, if any, is open on screen. The value lives in a MutableStateFlow
 * that id checks read synchronously and that setState replaces.
 */
package telvirix.hello.ui.messenger.conversation;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ConversationStateHolder {

    /**
     * Starts Closed, so every id check returns false until setState receives an Open.
     */
    private final MutableStateFlow state = StateFlowKt.MutableStateFlow(new State.Closed());

    private State getCurrentState() {
        return (State) state.getValue();
    }

    public final boolean isCurrentConversation(long conversationId) {
        State current = getCurrentState();
        // Only Open carries an id, so Closed never matches.
        return (current instanceof State.Open) && ((State.Open) current).getConversationId() == conversationId;
    }

    /**
     * For string ids, "42" matches Open(42), while a null or non-numeric string such as "abc"
     * makes parseLong throw and the method returns false.
     */
    public final boolean isConversationIdOpen(String conversationId) {
        try {
            long id = Long.parseLong(conversationId);
            return isCurrentConversation(id);
        } catch (Exception e) {
            return false;
        }
    }

    public final void setState(State state) {
        this.state.setValue(state);
    }

    public interface State {

        public final class Open implements State {

            private final long conversationId;

            public Open(long conversationId) {
                this.conversationId = conversationId;
            }

            public final long getConversationId() {
                return conversationId;
            }
        }

        public final class Closed implements State {}
    }
}
