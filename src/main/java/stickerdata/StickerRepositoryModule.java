package stickerdata;

/** The stickers interactor of one screen's graph (the profile graph's name for it). */
public final class StickerRepositoryModule {
    private StickerRepositoryModule() {
    }

    public static app.stickers.StickersInteractorFactory provide(javax.inject.Provider stickersRepository) {
        return app.stickers.StickersInteractorFactory.create(stickersRepository);
    }
}
