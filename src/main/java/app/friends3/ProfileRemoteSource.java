package app.friends3;

import kotlin.coroutines.Continuation;

/**
 * clear is the only non-suspending method, and ids are passed as long.
 */
public interface ProfileRemoteSource {
  void clear();

  Object getCurrentProfile(Continuation continuation);

  Object getProfile(Continuation continuation);

  Object getProfileById(long id, Continuation continuation);

  Object getProfileSettings(long id, Continuation continuation);

  Object getProfileStats(long id, Continuation continuation);
}
