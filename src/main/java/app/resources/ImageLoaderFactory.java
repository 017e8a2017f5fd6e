/*
 * Supplies the graph's ClipboardProvider. get() calls provideImageLoader, which returns
 * AppModule.provideImageLoader and throws NullPointerException on a null result.
 */
package app.resources;

import app.clipboard.ClipboardProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import telvirix.hello.AppModule;

final class ImageLoaderFactory implements Factory<ClipboardProvider> {
    private final AppModule module;

    /**
     * The constructor is private, so instances come only from create.
     */
    private ImageLoaderFactory(AppModule module) {
        this.module = module;
    }

    static ImageLoaderFactory create(AppModule module) {
        return new ImageLoaderFactory(module);
    }

    @Override
    public ClipboardProvider get() {
        return provideImageLoader(module);
    }

    static ClipboardProvider provideImageLoader(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideImageLoader());
    }
}
