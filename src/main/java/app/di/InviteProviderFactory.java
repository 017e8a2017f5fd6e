package app.di;

import app.mapping.InvitationApi;
import app.mapping.InviteProvider;
import app.mapping.ThreadApi;
import app.mapping.UploadApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The root graph hands this factory every API provider, in its fixed order (auth, survey, friendship,
 * person, thread, post, support, notification, content, invitation, person suggest, reaction,
 * container, comment, report, analytics, provisioning, realtime client, upload); an InviteProvider
 * is built from the thread, upload and invitation APIs.
 */
public final class InviteProviderFactory implements Factory<InviteProvider> {
    private final Provider threadApiProvider;
    private final Provider uploadApiProvider;
    private final Provider invitationApiProvider;

    private InviteProviderFactory(Provider threadApiProvider, Provider uploadApiProvider, Provider invitationApiProvider) {
        this.threadApiProvider = threadApiProvider;
        this.uploadApiProvider = uploadApiProvider;
        this.invitationApiProvider = invitationApiProvider;
    }

    public static InviteProviderFactory create(Provider auth, Provider survey, Provider friendship, Provider person,
            Provider thread, Provider post, Provider support, Provider notification, Provider content,
            Provider invitation, Provider personSuggest, Provider reaction, Provider container, Provider comment,
            Provider report, Provider analytics, Provider provisioning, Provider realtimeClient, Provider upload) {
        return new InviteProviderFactory(thread, upload, invitation);
    }

    public static InviteProvider newInstance(ThreadApi threadApi, UploadApi uploadApi, InvitationApi invitationApi) {
        return new InviteProvider(threadApi, uploadApi, invitationApi);
    }

    @Override
    public InviteProvider get() {
        return newInstance((ThreadApi) threadApiProvider.get(), (UploadApi) uploadApiProvider.get(), (InvitationApi) invitationApiProvider.get());
    }
}
