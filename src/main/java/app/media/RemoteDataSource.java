package app.media;

import kotlin.coroutines.Continuation;

/**
 * Every method is a suspend function, and the Continuation always comes last.
 */
public interface RemoteDataSource {
   Object loadDetail(Continuation continuation);

   Object loadDetailFor(String id, Continuation continuation);

   Object loadList(Continuation continuation);

   Object loadListFor(String id, Continuation continuation);
}
