package app.sticker;

import app.mapping.ContentApi;

public final class StickerProvider implements ed.e_2 {
  private final bm.a_2 provider;

  public StickerProvider(bm.a_2 provider) {
    this.provider = provider;
  }

  public static StickerProvider create(bm.a_2 provider) {
    return new StickerProvider(provider);
  }

  public static StickersRepository createInstance(ContentApi contentApi) {
    return new StickersRepository(contentApi);
  }

  /**
   * A new StickersRepository is built on every call, each around the ContentApi the provider
   * returns.
   */
  @Override
  public StickersRepository get() {
    return createInstance((ContentApi) provider.get());
  }
}
