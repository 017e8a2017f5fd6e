package app.notification;

import analytics2.PickerAnalytics;

import android.app.Application;

import app.mapping.ContainerApi;
import app.mapping.PostApi;
import app.mapping.ThreadApi;

import app.profile.ProfileLiveModel;

import coroutines.TaskScope;

import events.EventBus;

import dagger.internal.InstanceFactory;

import telvirix.hello.core.ui.navigation.AppRouter;

import inject.DependencyProvider;

import foreground.ForegroundStateProvider;

/**
 * Each get() call creates a new NotificationHandler from twelve dependencies, each pulled from its
 * provider again. Nothing is cached.
 */
public final class MainPresenterFactory implements InstanceFactory {

    private final DependencyProvider firstProvider;
    private final DependencyProvider secondProvider;
    private final DependencyProvider thirdProvider;
    private final DependencyProvider fourthProvider;
    private final DependencyProvider fifthProvider;
    private final DependencyProvider sixthProvider;
    private final DependencyProvider seventhProvider;
    private final DependencyProvider eighthProvider;
    private final DependencyProvider ninthProvider;
    private final DependencyProvider tenthProvider;
    private final DependencyProvider eleventhProvider;
    private final DependencyProvider twelfthProvider;

    /**
     * Providers are positional and must follow the order of newInstance's parameters:
     * InAppNotificationController, PushNotifier, ForegroundStateProvider, TaskScope, Application,
     * ProfileLiveModel, ContainerApi, PostApi, ThreadApi, EventBus, PickerAnalytics, AppRouter.
     * The first two are the types built by ConversationPresenterFactory and
     * ApplicationModuleFactory.
     */
    public MainPresenterFactory(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider, DependencyProvider sixthProvider, DependencyProvider seventhProvider, DependencyProvider eighthProvider, DependencyProvider ninthProvider, DependencyProvider tenthProvider, DependencyProvider eleventhProvider, DependencyProvider twelfthProvider) {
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

    public static MainPresenterFactory create(DependencyProvider firstProvider, DependencyProvider secondProvider, DependencyProvider thirdProvider, DependencyProvider fourthProvider, DependencyProvider fifthProvider, DependencyProvider sixthProvider, DependencyProvider seventhProvider, DependencyProvider eighthProvider, DependencyProvider ninthProvider, DependencyProvider tenthProvider, DependencyProvider eleventhProvider, DependencyProvider twelfthProvider) {
        return new MainPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider, tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * Takes its dependencies directly, so it can build a handler without going through providers.
     */
    public static NotificationHandler newInstance(InAppNotificationController inAppNotificationController, PushNotifier pushNotifier, ForegroundStateProvider foregroundStateProvider, TaskScope coroutineScope, Application application, ProfileLiveModel profileLiveModel, ContainerApi containerApi, PostApi postApi, ThreadApi threadApi, EventBus eventBus, PickerAnalytics pickerAnalytics, AppRouter appRouter) {
        return new NotificationHandler(inAppNotificationController, pushNotifier, foregroundStateProvider, coroutineScope, application, profileLiveModel, containerApi, postApi, threadApi, eventBus, pickerAnalytics, appRouter);
    }

    @Override
    public NotificationHandler get() {
        // Reordering the providers fails only here, at get() time, with a ClassCastException.
        return newInstance((InAppNotificationController) firstProvider.get(), (PushNotifier) secondProvider.get(), (ForegroundStateProvider) thirdProvider.get(), (TaskScope) fourthProvider.get(), (Application) fifthProvider.get(), (ProfileLiveModel) sixthProvider.get(), (ContainerApi) seventhProvider.get(), (PostApi) eighthProvider.get(), (ThreadApi) ninthProvider.get(), (EventBus) tenthProvider.get(), (PickerAnalytics) eleventhProvider.get(), (AppRouter) twelfthProvider.get());
    }
}
