package telvirix.hello.ui.messenger.conversation;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.List;

/**
 * Server side of a conversation. Methods that take a Continuation finish asynchronously through
 * it.
 */
public interface ConversationRemoteDataSource {

    kotlinx.coroutines.flow.Flow getMessagesFlow();

    kotlinx.coroutines.flow.Flow getParticipantsFlow();

    Object fetchMessages(Continuation continuation);

    Object fetchDraft(Continuation continuation);

    Object sendMessages(List<telvirix.hello.core.model.content.BaseContentModel> segments, Continuation continuation);

    Object fetchStatus(Continuation continuation);

    Object updateDraft(String draftBody, Continuation continuation);

    /**
     * The timestamp is given in seconds.
     */
    Object markRead(long fromTsInSeconds, Continuation continuation);

    Object uploadFile(File file, Continuation continuation);

    Object deleteMessage(String messageId, Continuation continuation);

    void refresh();

    void clear();
}
