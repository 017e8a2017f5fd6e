/*
 * Dagger factory that builds a ThreadPresenter from sixteen typed providers. The public create()
 * takes raw providers and hands them to the private constructor as an unchecked conversion, so
 * their type parameters are not checked at that point. get() reads every provider once in
 * constructor order and returns a new presenter each time.
 */
package app.thread.presenter;

import analytics2.AnalyticsPreferences;
import analytics2.PickerAnalytics;
import analytics2.PostAnalytics;
import analytics2.ProfileAnalytics;
import app.mapping.AuthApi;
import app.mapping.ContainerApi;
import app.mapping.FriendshipApi;
import app.mapping.PersonApi;
import app.mapping.ProvisioningApi;
import app.mapping.SurveyApi;
import app.mapping.ThreadApi;
import app.profile.ProfileLiveModel;
import dagger.internal.Factory;
import events.EventBus;
import javax.inject.Provider;
import providers.ResourceProvider;
import telvirix.hello.core.ui.navigation.AppRouter;
import thread.data.ThreadDao;

/** Builds ThreadPresenter (the confirmation sheets' repository) from the screen graph's values. */
public final class ThreadPresenterProvider implements Factory<ThreadPresenter> {
    /**
     * These fields are typed but are filled from raw providers by create(). Because of erasure, a
     * wrongly bound provider is caught only when get() reads it and the compiler-inserted cast
     * throws ClassCastException.
     */
    private final Provider<ThreadApi> threadApi;
    private final Provider<ThreadDao> threadDao;
    private final Provider<EventBus> eventBus;
    private final Provider<ProfileLiveModel> profileLiveModel;
    private final Provider<ProfileAnalytics> profileAnalytics;
    private final Provider<AuthApi> authApi;
    private final Provider<PersonApi> personApi;
    private final Provider<FriendshipApi> friendshipApi;
    private final Provider<ProvisioningApi> provisioningApi;
    private final Provider<PickerAnalytics> pickerAnalytics;
    private final Provider<ContainerApi> containerApi;
    private final Provider<PostAnalytics> postAnalytics;
    private final Provider<AppRouter> router;
    private final Provider<ResourceProvider> resources;
    private final Provider<AnalyticsPreferences> analyticsPreferences;
    private final Provider<SurveyApi> surveyApi;

    /**
     * The constructor is private, so create() is the only way in. It relies on callers passing the
     * sixteen providers in exactly this order.
     */
    private ThreadPresenterProvider(Provider<ThreadApi> threadApi, Provider<ThreadDao> threadDao, Provider<EventBus> eventBus,
            Provider<ProfileLiveModel> profileLiveModel, Provider<ProfileAnalytics> profileAnalytics, Provider<AuthApi> authApi,
            Provider<PersonApi> personApi, Provider<FriendshipApi> friendshipApi, Provider<ProvisioningApi> provisioningApi,
            Provider<PickerAnalytics> pickerAnalytics, Provider<ContainerApi> containerApi, Provider<PostAnalytics> postAnalytics,
            Provider<AppRouter> router, Provider<ResourceProvider> resources, Provider<AnalyticsPreferences> analyticsPreferences,
            Provider<SurveyApi> surveyApi) {
        this.threadApi = threadApi;
        this.threadDao = threadDao;
        this.eventBus = eventBus;
        this.profileLiveModel = profileLiveModel;
        this.profileAnalytics = profileAnalytics;
        this.authApi = authApi;
        this.personApi = personApi;
        this.friendshipApi = friendshipApi;
        this.provisioningApi = provisioningApi;
        this.pickerAnalytics = pickerAnalytics;
        this.containerApi = containerApi;
        this.postAnalytics = postAnalytics;
        this.router = router;
        this.resources = resources;
        this.analyticsPreferences = analyticsPreferences;
        this.surveyApi = surveyApi;
    }

    /**
     * The suppression covers the raw-to-typed conversion below. Without it the call still
     * compiles, only with unchecked warnings, and behaves the same.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ThreadPresenterProvider create(Provider threadApi, Provider threadDao, Provider eventBus, Provider profileLiveModel,
            Provider profileAnalytics, Provider authApi, Provider personApi, Provider friendshipApi, Provider provisioningApi,
            Provider pickerAnalytics, Provider containerApi, Provider postAnalytics, Provider router, Provider resources,
            Provider analyticsPreferences, Provider surveyApi) {
        // Order matters here: router, resources and analyticsPreferences follow postAnalytics, and
        // surveyApi comes last. Two providers swapped here still compile.
        return new ThreadPresenterProvider(threadApi, threadDao, eventBus, profileLiveModel, profileAnalytics, authApi, personApi,
                friendshipApi, provisioningApi, pickerAnalytics, containerApi, postAnalytics, router, resources, analyticsPreferences,
                surveyApi);
    }

    @Override
    public ThreadPresenter get() {
        // There is no caching: every call builds a new presenter with freshly read dependencies,
        // so any sharing comes from how each provider is scoped. A provider that throws stops the
        // ones after it from being read.
        return new ThreadPresenter(threadApi.get(), threadDao.get(), eventBus.get(), profileLiveModel.get(), profileAnalytics.get(),
                authApi.get(), personApi.get(), friendshipApi.get(), provisioningApi.get(), pickerAnalytics.get(), containerApi.get(),
                postAnalytics.get(), router.get(), resources.get(), analyticsPreferences.get(), surveyApi.get());
    }
}
