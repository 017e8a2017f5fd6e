/*
 * Immutable list row pairing a conversation with the viewing user's ID, which the row delegate
 * uses to tell that user apart from the other participants.
 */
package app.conversation.list;

import telvirix.hello.core.model.messenger.ConversationModel;

import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class ConversationListItem implements ListItem {
    private final ConversationModel conversation;
    private final long currentUserId;

    public ConversationListItem(ConversationModel model, long currentUserId) {
        Intrinsics.checkNotNullParameter(model, "model");
        conversation = model;
        this.currentUserId = currentUserId;
    }

    /**
     * The row's ID is the conversation's ID, so two rows for the same conversation share one ID.
     */
    @Override
    public Long getId() {
        return conversation.getId();
    }

    public final ConversationModel getConversation() {
        return conversation;
    }

    public final long getCurrentUserId() {
        return currentUserId;
    }
}
