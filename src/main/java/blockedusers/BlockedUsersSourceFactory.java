/*
 * Dagger factory that builds a BlockedUsersSourceImpl from the BlockUserRepository its one
 * provider yields, resolving the provider on every get call. newInstance lets callers pass a
 * repository directly.
 */
package blockedusers;

import javax.inject.Provider;

import dagger.internal.Factory;

import blockuser.BlockUserRepository;

public class BlockedUsersSourceFactory implements Factory {
    private final Provider provider;

    public BlockedUsersSourceFactory(Provider provider) {
        this.provider = provider;
    }

    public static BlockedUsersSourceFactory create(Provider provider) {
      return new BlockedUsersSourceFactory(provider);
    }

    public static BlockedUsersSourceImpl newInstance(BlockUserRepository blockUserRepository) {
      return new BlockedUsersSourceImpl(blockUserRepository);
    }

    @Override
    public BlockedUsersSourceImpl get() {
      return newInstance((BlockUserRepository) provider.get());
    }
}
