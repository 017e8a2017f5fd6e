package app.pritenex;

import android.app.Application;

import app.clipboard.ClipboardProvider;
import app.invite.ThirdPartyInviteRepository;
import app.prefs.FeedPreferences;
import app.profile.ProfileLiveModel;
import app.survey.NpsSurveyInteractor;
import app.thread2.ThreadRepository;

import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;

import events.EventBus;

import telvirix.hello.core.ui.navigation.AppRouter;

import thread.data.ThreadDao;

/**
 * Each get() builds a new PriteNexViewModel and reads all sixteen providers at that moment.
 */
public final class PriteNexViewModelFactory implements ed.e_2 {
    private final bm.a_2 analyticsEnabledProvider;
    private final bm.a_2 applicationProvider;
    private final bm.a_2 cacheTimeProvider;
    private final bm.a_2 clipboardProviderProvider;
    private final bm.a_2 debugEnabledProvider;
    private final bm.a_2 eventBusProvider;
    private final bm.a_2 feedPreferencesProvider;
    private final bm.a_2 npsSurveyInteractorProvider;
    private final bm.a_2 pickerAnalyticsProvider;
    private final bm.a_2 postAnalyticsProvider;
    private final bm.a_2 profileLiveModelProvider;
    private final bm.a_2 routerProvider;
    private final bm.a_2 threadDaoProvider;
    private final bm.a_2 priteNexInteractorProvider;
    private final bm.a_2 threadRepositoryProvider;
    private final bm.a_2 thirdPartyInviteRepositoryProvider;

    /**
     * Parameter order must match the call in AppComponent.initialize. The debug and analytics
     * providers are adjacent and share a type, so swapping them compiles.
     */
    public PriteNexViewModelFactory(bm.a_2 cacheTimeProvider, bm.a_2 applicationProvider, bm.a_2 profileLiveModelProvider, bm.a_2 priteNexInteractorProvider, bm.a_2 threadRepositoryProvider, bm.a_2 routerProvider, bm.a_2 eventBusProvider, bm.a_2 threadDaoProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 feedPreferencesProvider, bm.a_2 postAnalyticsProvider, bm.a_2 debugEnabledProvider, bm.a_2 analyticsEnabledProvider, bm.a_2 npsSurveyInteractorProvider, bm.a_2 clipboardProviderProvider, bm.a_2 thirdPartyInviteRepositoryProvider) {
        this.cacheTimeProvider = cacheTimeProvider;
        this.applicationProvider = applicationProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
        this.priteNexInteractorProvider = priteNexInteractorProvider;
        this.threadRepositoryProvider = threadRepositoryProvider;
        this.routerProvider = routerProvider;
        this.eventBusProvider = eventBusProvider;
        this.threadDaoProvider = threadDaoProvider;
        this.pickerAnalyticsProvider = pickerAnalyticsProvider;
        this.feedPreferencesProvider = feedPreferencesProvider;
        this.postAnalyticsProvider = postAnalyticsProvider;
        this.debugEnabledProvider = debugEnabledProvider;
        this.analyticsEnabledProvider = analyticsEnabledProvider;
        this.npsSurveyInteractorProvider = npsSurveyInteractorProvider;
        this.clipboardProviderProvider = clipboardProviderProvider;
        this.thirdPartyInviteRepositoryProvider = thirdPartyInviteRepositoryProvider;
    }

    public static PriteNexViewModelFactory create(bm.a_2 cacheTimeProvider, bm.a_2 applicationProvider, bm.a_2 profileLiveModelProvider, bm.a_2 priteNexInteractorProvider, bm.a_2 threadRepositoryProvider, bm.a_2 routerProvider, bm.a_2 eventBusProvider, bm.a_2 threadDaoProvider, bm.a_2 pickerAnalyticsProvider, bm.a_2 feedPreferencesProvider, bm.a_2 postAnalyticsProvider, bm.a_2 debugEnabledProvider, bm.a_2 analyticsEnabledProvider, bm.a_2 npsSurveyInteractorProvider, bm.a_2 clipboardProviderProvider, bm.a_2 thirdPartyInviteRepositoryProvider) {
        return new PriteNexViewModelFactory(cacheTimeProvider, applicationProvider, profileLiveModelProvider, priteNexInteractorProvider, threadRepositoryProvider, routerProvider, eventBusProvider, threadDaoProvider, pickerAnalyticsProvider, feedPreferencesProvider, postAnalyticsProvider, debugEnabledProvider, analyticsEnabledProvider, npsSurveyInteractorProvider, clipboardProviderProvider, thirdPartyInviteRepositoryProvider);
    }

    /**
     * Positional pass-through in the view model's constructor order. Both booleans are adjacent
     * here as well.
     */
    public static PriteNexViewModel createPriteNexViewModel(long cacheTime, Application application, ProfileLiveModel profileLiveModel, PriteNexInteractor priteNexInteractor, ThreadRepository threadRepository, AppRouter appRouter, EventBus eventBus, ThreadDao threadDao, PickerAnalytics pickerAnalytics, FeedPreferences feedPreferences, PostAnalytics postAnalytics, boolean debugEnabled, boolean analyticsEnabled, NpsSurveyInteractor npsSurveyInteractor, ClipboardProvider clipboardProvider, ThirdPartyInviteRepository thirdPartyInviteRepository) {
        return new PriteNexViewModel(cacheTime, application, profileLiveModel, priteNexInteractor, threadRepository, appRouter, eventBus, threadDao, pickerAnalytics, feedPreferences, postAnalytics, debugEnabled, analyticsEnabled, npsSurveyInteractor, clipboardProvider, thirdPartyInviteRepository);
    }

    @Override
    public PriteNexViewModel get() {
        // cacheTime, debugEnabled and analyticsEnabled are unboxed, so a null from those providers
        // throws NullPointerException. A value of the wrong type fails its cast with
        // ClassCastException.
        return createPriteNexViewModel(((Long) this.cacheTimeProvider.get()).longValue(), (Application) this.applicationProvider.get(), (ProfileLiveModel) this.profileLiveModelProvider.get(), (PriteNexInteractor) this.priteNexInteractorProvider.get(), (ThreadRepository) this.threadRepositoryProvider.get(), (AppRouter) this.routerProvider.get(), (EventBus) this.eventBusProvider.get(), (ThreadDao) this.threadDaoProvider.get(), (PickerAnalytics) this.pickerAnalyticsProvider.get(), (FeedPreferences) this.feedPreferencesProvider.get(), (PostAnalytics) this.postAnalyticsProvider.get(), ((Boolean) this.debugEnabledProvider.get()).booleanValue(), ((Boolean) this.analyticsEnabledProvider.get()).booleanValue(), (NpsSurveyInteractor) this.npsSurveyInteractorProvider.get(), (ClipboardProvider) this.clipboardProviderProvider.get(), (ThirdPartyInviteRepository) this.thirdPartyInviteRepositoryProvider.get());
    }
}
