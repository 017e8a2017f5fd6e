package app.profile;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend functions: each returns its result or the coroutine suspension marker.
 */
public interface ProfileRepository {
    Object fetchCurrentProfile(Continuation continuation);

    Object fetchProfile(long profileId, Continuation continuation);
}
