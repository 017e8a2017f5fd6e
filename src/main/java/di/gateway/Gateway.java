package di.gateway;

import kotlin.coroutines.Continuation;

import app.mentions.ui.MentionItem;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import reactions2.ActivityPage;

/**
 * Each call takes the caller's Continuation and returns an untyped Object result.
 */
public interface Gateway {

    /** The app's graph under the name the storage permission screen reaches it by. */
    app.di3.AppContainer source = app.di3.AppContainer.INSTANCE;

    MutableSharedFlow<Long> getSource();

    /** The thread whose members are offered (the comments screen's name for the source). */
    default MutableSharedFlow<Long> getThreadIds() { return getSource(); }

    Object load(Continuation<? super Flow<ActivityPage<MentionItem>>> c);

    Object save(Continuation c);

    Object update(String str, Continuation c);
}
