/*
 * Turns sixteen providers into PriteNexViewModel instances. The constructor and static create only
 * store the providers. get() takes one value from each, unboxes the cache time and the two flags,
 * and passes everything to createPriteNexViewModel in a fixed order. The static
 * createPriteNexViewModel lets a caller that already holds the values skip the providers. All
 * three entry points list parameters in the same order, and that order must match the view model's
 * constructor.
 */
package app.pritenex;

import android.app.Application;

import app.clipboard.ClipboardProvider;
import app.invite.ThirdPartyInviteRepository;
import preferences.FeedPreferences;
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
public final class PriteNexViewModelFactory implements dagger.internal.Factory {
    /**
     * Raw providers, so the type each must deliver is fixed only by the cast in get(). Wiring one
     * to the wrong source compiles and fails with ClassCastException on the first get().
     */
    private final javax.inject.Provider analyticsEnabledProvider;
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider cacheTimeProvider;
    private final javax.inject.Provider clipboardProviderProvider;
    private final javax.inject.Provider debugEnabledProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider feedPreferencesProvider;
    private final javax.inject.Provider npsSurveyInteractorProvider;
    private final javax.inject.Provider pickerAnalyticsProvider;
    private final javax.inject.Provider postAnalyticsProvider;
    private final javax.inject.Provider profileLiveModelProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider threadDaoProvider;
    private final javax.inject.Provider priteNexInteractorProvider;
    private final javax.inject.Provider threadRepositoryProvider;
    private final javax.inject.Provider thirdPartyInviteRepositoryProvider;

    /**
     * Parameter order: cache time, application, profile, interactor, thread repository, router,
     * event bus, DAO, picker analytics, feed preferences, post analytics, debug flag, analytics
     * flag, NPS survey, clipboard, invite repository. All are raw Providers, so a caller that
     * swaps two gets no compile error; AppComponent passes them in this order.
     */
    public PriteNexViewModelFactory(javax.inject.Provider cacheTimeProvider, javax.inject.Provider applicationProvider, javax.inject.Provider profileLiveModelProvider, javax.inject.Provider priteNexInteractorProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider routerProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider feedPreferencesProvider, javax.inject.Provider postAnalyticsProvider, javax.inject.Provider debugEnabledProvider, javax.inject.Provider analyticsEnabledProvider, javax.inject.Provider npsSurveyInteractorProvider, javax.inject.Provider clipboardProviderProvider, javax.inject.Provider thirdPartyInviteRepositoryProvider) {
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

    /**
     * Forwards unchanged to the constructor; AppComponent calls this form.
     */
    public static PriteNexViewModelFactory create(javax.inject.Provider cacheTimeProvider, javax.inject.Provider applicationProvider, javax.inject.Provider profileLiveModelProvider, javax.inject.Provider priteNexInteractorProvider, javax.inject.Provider threadRepositoryProvider, javax.inject.Provider routerProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider threadDaoProvider, javax.inject.Provider pickerAnalyticsProvider, javax.inject.Provider feedPreferencesProvider, javax.inject.Provider postAnalyticsProvider, javax.inject.Provider debugEnabledProvider, javax.inject.Provider analyticsEnabledProvider, javax.inject.Provider npsSurveyInteractorProvider, javax.inject.Provider clipboardProviderProvider, javax.inject.Provider thirdPartyInviteRepositoryProvider) {
        return new PriteNexViewModelFactory(cacheTimeProvider, applicationProvider, profileLiveModelProvider, priteNexInteractorProvider, threadRepositoryProvider, routerProvider, eventBusProvider, threadDaoProvider, pickerAnalyticsProvider, feedPreferencesProvider, postAnalyticsProvider, debugEnabledProvider, analyticsEnabledProvider, npsSurveyInteractorProvider, clipboardProviderProvider, thirdPartyInviteRepositoryProvider);
    }

    /**
     * Takes resolved values directly. debugEnabled comes before analyticsEnabled, and since both
     * are boolean a swap would compile without warning.
     */
    public static PriteNexViewModel createPriteNexViewModel(long cacheTime, Application application, ProfileLiveModel profileLiveModel, PriteNexInteractor priteNexInteractor, ThreadRepository threadRepository, AppRouter appRouter, EventBus eventBus, ThreadDao threadDao, PickerAnalytics pickerAnalytics, FeedPreferences feedPreferences, PostAnalytics postAnalytics, boolean debugEnabled, boolean analyticsEnabled, NpsSurveyInteractor npsSurveyInteractor, ClipboardProvider clipboardProvider, ThirdPartyInviteRepository thirdPartyInviteRepository) {
        return new PriteNexViewModel(cacheTime, application, profileLiveModel, priteNexInteractor, threadRepository, appRouter, eventBus, threadDao, pickerAnalytics, feedPreferences, postAnalytics, debugEnabled, analyticsEnabled, npsSurveyInteractor, clipboardProvider, thirdPartyInviteRepository);
    }

    @Override
    public PriteNexViewModel get() {
        // Java evaluates these arguments left to right, so a provider that throws stops the later
        // ones from being read. cacheTime, debugEnabled and analyticsEnabled are unboxed here, so
        // a provider yielding null throws NullPointerException. When wired by AppComponent, the
        // interactor, survey and invite providers are memoized, so all view models from one
        // component share those three objects.
        return createPriteNexViewModel(((Long) this.cacheTimeProvider.get()).longValue(), (Application) this.applicationProvider.get(), (ProfileLiveModel) this.profileLiveModelProvider.get(), (PriteNexInteractor) this.priteNexInteractorProvider.get(), (ThreadRepository) this.threadRepositoryProvider.get(), (AppRouter) this.routerProvider.get(), (EventBus) this.eventBusProvider.get(), (ThreadDao) this.threadDaoProvider.get(), (PickerAnalytics) this.pickerAnalyticsProvider.get(), (FeedPreferences) this.feedPreferencesProvider.get(), (PostAnalytics) this.postAnalyticsProvider.get(), ((Boolean) this.debugEnabledProvider.get()).booleanValue(), ((Boolean) this.analyticsEnabledProvider.get()).booleanValue(), (NpsSurveyInteractor) this.npsSurveyInteractorProvider.get(), (ClipboardProvider) this.clipboardProviderProvider.get(), (ThirdPartyInviteRepository) this.thirdPartyInviteRepositoryProvider.get());
    }
}
