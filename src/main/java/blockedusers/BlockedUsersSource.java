package blockedusers;

import kotlin.coroutines.Continuation;

/**
 * Manages fetching of blocked users
 */
public interface BlockedUsersSource {
  /**
   * Kotlin suspend form, so the return value may be the suspension marker rather than the result.
   */
  Object getBlockedUsers(Continuation continuation);
}
