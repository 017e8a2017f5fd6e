/*
 * Declares the operations a conversation screen performs on its local data: message, participant,
 * status and draft streams, paging, sending text, photos, stickers and GIFs, muting, query
 * updates, refresh and clear.
 */
package telvirix.hello.ui.messenger.conversation;

import kotlin.coroutines.Continuation;
import app.sticker.StickerModel;

import java.io.File;
import java.util.List;

public interface ConversationLocalDataSource {

    /**
     * Each Object-returning method that takes a Continuation is a Kotlin suspend function,
     * returning its result or the coroutine-suspended marker.
     */
    Object loadNextPage(Continuation continuation);

    kotlinx.coroutines.flow.Flow getMessagesFlow();

    kotlinx.coroutines.flow.Flow getParticipantsFlow();

    Object sendText(List<telvirix.hello.core.model.content.BaseContentModel> segments, int messageCount, Continuation continuation);

    Object sendPhoto(File photo, Continuation continuation);

    Object sendEmoji(StickerModel sticker, Continuation continuation);

    Object sendGif(String gifUrl, Continuation continuation);

    Object updateMuted(Continuation continuation);

    kotlinx.coroutines.flow.Flow getStatusFlow();

    Object updateQuery(String text, Continuation continuation);

    kotlinx.coroutines.flow.Flow getDraftFlow();

    void refresh();

    void clear();
}
