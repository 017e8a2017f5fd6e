/*
 * Implements BlockedUsersSource by handing each getBlockedUsers call, with its coroutine
 * Continuation, straight to the BlockUserRepository. Suspension and the result therefore come from
 * the repository.
 */
package blockedusers;

import kotlin.coroutines.Continuation;

import blockuser.BlockUserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedUsersSourceImpl implements BlockedUsersSource {
  private final BlockUserRepository blockUserRepository;

  @Override
  public Object getBlockedUsers(Continuation continuation) {
    return this.blockUserRepository.getBlockedUsers(continuation);
  }

  public BlockedUsersSourceImpl(BlockUserRepository repository) {
    Intrinsics.checkNotNullParameter(repository, "blockUserRepository");
    this.blockUserRepository = repository;
  }
}
