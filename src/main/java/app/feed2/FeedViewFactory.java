/*
 * Creates HomeFeedViewModel instances for Dagger from fifteen providers. get() reads every
 * provider once per call and passes the values to newInstance, which calls the view model
 * constructor with the same fifteen arguments in the same order. newInstance can also be used
 * directly with ready values. Every get() call builds a new view model; whether its dependencies
 * are shared depends on what each provider returns.
 */
package app.feed2;

import android.app.Application;

import analytics2.FeedAnalytics;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;

import app.clipboard.ClipboardProvider;
import app.messenger.conversation.ConversationListContract;
import app.notification.NotificationHandler;
import app.profile.ProfileLiveModel;
import app.survey.NpsSurveyInteractor;

import dagger.internal.Factory;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import app.invite.ThirdPartyInviteRepository;

import javax.inject.Provider;

import preferences.FeedPreferences;

import thread.data.ThreadDao;

public final class FeedViewFactory implements Factory {
    /**
     * Each provider yields one argument type: configProvider gives the ProfileLiveModel,
     * feedDataProvider the PriteNexSource and threadProvider the ThreadDao. settingsProvider gives
     * the FeedPreferences, sessionProvider the EventBus, trackingProvider the NotificationHandler
     * and analyticsProvider the ConversationListContract. draftProvider gives the FeedAnalytics,
     * commentProvider the PickerAnalytics and dialogProvider the PostAnalytics.
     * analyticsCoreProvider gives the NpsSurveyInteractor, mediaProvider the ClipboardProvider and
     * storageProvider the ThirdPartyInviteRepository.
     */
    private final Provider analyticsCoreProvider;
    private final Provider analyticsProvider;
    private final Provider applicationProvider;
    private final Provider commentProvider;
    private final Provider configProvider;
    private final Provider dialogProvider;
    private final Provider draftProvider;
    private final Provider feedDataProvider;
    private final Provider mediaProvider;
    private final Provider routerProvider;
    private final Provider settingsProvider;
    private final Provider sessionProvider;
    private final Provider storageProvider;
    private final Provider threadProvider;
    private final Provider trackingProvider;

    /**
     * Parameter order matches newInstance and the HomeFeedViewModel constructor; the fields are
     * declared in a different order, which has no effect on wiring.
     */
    public FeedViewFactory(Provider applicationProvider, Provider configProvider, Provider feedDataProvider, Provider threadProvider, Provider routerProvider, Provider settingsProvider, Provider sessionProvider, Provider trackingProvider, Provider analyticsProvider, Provider draftProvider, Provider commentProvider, Provider dialogProvider, Provider analyticsCoreProvider, Provider mediaProvider, Provider storageProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
        this.feedDataProvider = feedDataProvider;
        this.threadProvider = threadProvider;
        this.routerProvider = routerProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.trackingProvider = trackingProvider;
        this.analyticsProvider = analyticsProvider;
        this.draftProvider = draftProvider;
        this.commentProvider = commentProvider;
        this.dialogProvider = dialogProvider;
        this.analyticsCoreProvider = analyticsCoreProvider;
        this.mediaProvider = mediaProvider;
        this.storageProvider = storageProvider;
    }

    /**
     * Static counterpart of the constructor, with the same parameter order.
     */
    public static FeedViewFactory create(Provider applicationProvider, Provider configProvider, Provider feedDataProvider, Provider threadProvider, Provider routerProvider, Provider settingsProvider, Provider sessionProvider, Provider trackingProvider, Provider analyticsProvider, Provider draftProvider, Provider commentProvider, Provider dialogProvider, Provider analyticsCoreProvider, Provider mediaProvider, Provider storageProvider) {
        return new FeedViewFactory(applicationProvider, configProvider, feedDataProvider, threadProvider, routerProvider, settingsProvider, sessionProvider, trackingProvider, analyticsProvider, draftProvider, commentProvider, dialogProvider, analyticsCoreProvider, mediaProvider, storageProvider);
    }

    /**
     * Passes its fifteen arguments straight through, in order, with no checks of its own.
     */
    public static HomeFeedViewModel newInstance(Application app2, ProfileLiveModel user, PriteNexSource feedData, ThreadDao installedPosts, AppRouter router, FeedPreferences settings, EventBus sessionData, NotificationHandler tracking, ConversationListContract analytics, FeedAnalytics draft, PickerAnalytics comment, PostAnalytics dialogMenu, NpsSurveyInteractor analyticsCore, ClipboardProvider media, ThirdPartyInviteRepository storage) {
        return new HomeFeedViewModel(app2, user, feedData, installedPosts, router, settings, sessionData, tracking, analytics, draft, comment, dialogMenu, analyticsCore, media, storage);
    }

    @Override
    public HomeFeedViewModel get() {
        // Providers are read left to right and each cast is unchecked. A provider that yields the
        // wrong type throws ClassCastException here, so no view model is built.
        return newInstance((Application) this.applicationProvider.get(), (ProfileLiveModel) this.configProvider.get(), (PriteNexSource) this.feedDataProvider.get(), (ThreadDao) this.threadProvider.get(), (AppRouter) this.routerProvider.get(), (FeedPreferences) this.settingsProvider.get(), (EventBus) this.sessionProvider.get(), (NotificationHandler) this.trackingProvider.get(), (ConversationListContract) this.analyticsProvider.get(), (FeedAnalytics) this.draftProvider.get(), (PickerAnalytics) this.commentProvider.get(), (PostAnalytics) this.dialogProvider.get(), (NpsSurveyInteractor) this.analyticsCoreProvider.get(), (ClipboardProvider) this.mediaProvider.get(), (ThirdPartyInviteRepository) this.storageProvider.get());
    }
}
