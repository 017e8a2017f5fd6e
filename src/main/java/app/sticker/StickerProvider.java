/*
 * Dagger factory that builds a new StickersRepository on every get() from the ContentApi its
 * provider yields; createInstance builds one without the factory.
 */
package app.sticker;

import app.mapping.ContentApi;

public final class StickerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public StickerProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static StickerProvider create(javax.inject.Provider provider) {
    return new StickerProvider(provider);
  }

  public static StickersRepository createInstance(ContentApi contentApi) {
    return new StickersRepository(contentApi);
  }

  @Override
  public StickersRepository get() {
    return createInstance((ContentApi) provider.get());
  }
}
