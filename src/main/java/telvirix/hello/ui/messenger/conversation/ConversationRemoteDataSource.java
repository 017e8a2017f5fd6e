/*
 * Declares the server-side conversation operations: streams of conversation models and events,
 * fetching messages, draft and status, sending content segments, marking read, uploading files,
 * deleting messages, refresh and clear.
 */
package telvirix.hello.ui.messenger.conversation;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

public interface ConversationRemoteDataSource {

    kotlinx.coroutines.flow.Flow<telvirix.hello.core.model.messenger.ConversationModel> getMessagesFlow();

    kotlinx.coroutines.flow.Flow<ConversationEvent> getParticipantsFlow();

    Object fetchMessages(Continuation continuation);

    /**
     * Suspend function that resumes with a StateFlow of ActivityPage of MessageModel, unlike the
     * untyped Continuations of the other methods.
     */
    Object fetchDraft(Continuation<? super kotlinx.coroutines.flow.StateFlow<reactions2.ActivityPage<telvirix.hello.core.model.messenger.MessageModel>>> continuation);

    Object sendMessages(List<telvirix.hello.core.model.content.BaseContentModel> segments, Continuation continuation);

    Object fetchStatus(Continuation continuation);

    Object updateDraft(String draftBody, Continuation continuation);

    /**
     * The timestamp is in seconds; loadMessages passes its beforeId to this parameter unchanged.
     */
    Object markRead(long fromTsInSeconds, Continuation continuation);

    /** Loads the messages before beforeId (the newest page for 0): markRead under the local source's name. */
    default Object loadMessages(long beforeId, Continuation continuation) { return markRead(beforeId, continuation); }

    Object uploadFile(File file, Continuation continuation);

    Object deleteMessage(String messageId, Continuation continuation);

    void refresh();

    void clear();
}
