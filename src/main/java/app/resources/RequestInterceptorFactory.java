/*
 * Supplies the graph's CredentialsProvider. get() takes a ProfileLiveModel from its provider and
 * passes it, with the AppModule, to provideRequestInterceptor, which returns the result of
 * AppModule.provideProfileLiveModel.
 */
package app.resources;

import app.mapping.CredentialsProvider;
import app.profile.ProfileLiveModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import telvirix.hello.AppModule;

final class RequestInterceptorFactory implements Factory<CredentialsProvider> {
    private final AppModule module;
    private final Provider profileLiveModelProvider;

    private RequestInterceptorFactory(AppModule module, Provider profileLiveModelProvider) {
        this.module = module;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    static RequestInterceptorFactory create(AppModule module, Provider profileLiveModelProvider) {
        return new RequestInterceptorFactory(module, profileLiveModelProvider);
    }

    @Override
    public CredentialsProvider get() {
        return provideRequestInterceptor(module, (ProfileLiveModel) profileLiveModelProvider.get());
    }

    /**
     * A null result from the module method becomes a NullPointerException here and is never handed
     * to the caller. The method is static, so code that already holds a ProfileLiveModel can use
     * it without a factory.
     */
    static CredentialsProvider provideRequestInterceptor(AppModule module, ProfileLiveModel profileLiveModel) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileLiveModel(profileLiveModel));
    }
}
