/*
 * Dagger factory that builds a new NotificationHandler on each get call from twelve untyped
 * providers. The first two yield objects built by other factories in this package, so this factory
 * depends on them being wired correctly. get pulls one value from each provider in order, casts
 * it, and hands all twelve to newInstance. Nothing is cached between calls.
 */
package app.notification;

import analytics2.PickerAnalytics;

import android.app.Application;

import app.mapping.ContainerApi;
import app.mapping.PostApi;
import app.mapping.ThreadApi;

import app.profile.ProfileLiveModel;

import kotlinx.coroutines.CoroutineScope;

import events.EventBus;

import dagger.internal.Factory;

import telvirix.hello.core.ui.navigation.AppRouter;

import javax.inject.Provider;

import foreground.ForegroundStateProvider;

public final class MainPresenterFactory implements Factory {

    /**
     * Untyped providers; the type each must yield is fixed only by the matching cast in get.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;
    private final Provider sixthProvider;
    private final Provider seventhProvider;
    private final Provider eighthProvider;
    private final Provider ninthProvider;
    private final Provider tenthProvider;
    private final Provider eleventhProvider;
    private final Provider twelfthProvider;

    /**
     * Providers are positional and must follow the order of newInstance's parameters:
     * InAppNotificationController, PushNotifier, ForegroundStateProvider, CoroutineScope, Application,
     * ProfileLiveModel, ContainerApi, PostApi, ThreadApi, EventBus, PickerAnalytics, AppRouter.
     * The first two are the types built by ConversationPresenterFactory and
     * ApplicationModuleFactory.
     */
    public MainPresenterFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider, Provider tenthProvider, Provider eleventhProvider, Provider twelfthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
    }

    /**
     * Same as calling the constructor, with the same positional order; each call returns a
     * separate factory.
     */
    public static MainPresenterFactory create(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider, Provider tenthProvider, Provider eleventhProvider, Provider twelfthProvider) {
        return new MainPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Builds directly from concrete values, bypassing the providers; the parameter order matches
     * the provider order.
     */
    public static NotificationHandler newInstance(InAppNotificationController inAppNotificationController, PushNotifier pushNotifier, ForegroundStateProvider foregroundStateProvider, CoroutineScope coroutineScope, Application application, ProfileLiveModel profileLiveModel, ContainerApi containerApi, PostApi postApi, ThreadApi threadApi, EventBus eventBus, PickerAnalytics pickerAnalytics, AppRouter appRouter) {
        return new NotificationHandler(inAppNotificationController, pushNotifier, foregroundStateProvider, coroutineScope, application, profileLiveModel, containerApi, postApi, threadApi, eventBus, pickerAnalytics, appRouter);
    }

    @Override
    public NotificationHandler get() {
        // Java evaluates arguments left to right, so the providers are asked first to twelfth. A
        // provider in the wrong slot throws ClassCastException here, and the providers before it
        // have already been called.
        return newInstance((InAppNotificationController) firstProvider.get(), (PushNotifier) secondProvider.get(), (ForegroundStateProvider) thirdProvider.get(), (CoroutineScope) fourthProvider.get(), (Application) fifthProvider.get(), (ProfileLiveModel) sixthProvider.get(), (ContainerApi) seventhProvider.get(), (PostApi) eighthProvider.get(), (ThreadApi) ninthProvider.get(), (EventBus) tenthProvider.get(), (PickerAnalytics) eleventhProvider.get(), (AppRouter) twelfthProvider.get());
    }
}
