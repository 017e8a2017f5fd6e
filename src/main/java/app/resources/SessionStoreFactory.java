/*
 * Supplies the graph's ImageResizer by calling AppModule.provideStompRepository on each get(); it
 * has no other dependencies to resolve.
 */
package app.resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feed.state.ImageResizer;
import telvirix.hello.AppModule;

final class SessionStoreFactory implements Factory<ImageResizer> {
    private final AppModule module;

    private SessionStoreFactory(AppModule module) {
        this.module = module;
    }

    static SessionStoreFactory create(AppModule module) {
        return new SessionStoreFactory(module);
    }

    @Override
    public ImageResizer get() {
        return provideSessionStore(module);
    }

    /**
     * checkNotNullFromProvides turns a null from the module into a NullPointerException before it
     * reaches the caller.
     */
    static ImageResizer provideSessionStore(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideStompRepository());
    }
}
