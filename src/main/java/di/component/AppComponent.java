/*
 * Describes a dependency container for the profile edit screens, built from seven collaborators.
 * The container exposes one view-model factory under two method names. ComponentHolder.create
 * reads those collaborators from the CoreComponent returned by AppContainer.getAppComponent and
 * feeds them into the builder that ComponentFactory.builder returns.
 */
package di.component;

import analytics2.MediaAnalytics;
import analytics2.ProfileAnalytics;
import app.di3.AppContainer;
import app.mapping.UploadApi;
import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;
import events.EventBus;
import telvirix.hello.core.ui.navigation.AppRouter;

public interface AppComponent {
    public static final ComponentHolder HOLDER = ComponentHolder.INSTANCE;

    /**
     * Every setter must be called before build, or build throws; a later call to the same setter
     * replaces the earlier value.
     */
    public interface Builder {
        AppComponent build();

        Builder setAnalytics(MediaAnalytics mediaAnalytics);

        Builder setAuth(UploadApi authApi);

        Builder setNavigation(EventBus eventBus);

        Builder setNetwork(ProfileLiveModel profileLiveModel);

        Builder setRouter(AppRouter appRouter);

        Builder setSettings(PersonApi personApi);

        Builder setStorage(ProfileAnalytics profileAnalytics);
    }

    MapViewModelFactory getFactory();

    /** The view-model factory under the name the profile edit screens call. */
    default MapViewModelFactory viewModelFactory() {
        return getFactory();
    }

    public static final class ComponentHolder {
        public static final ComponentHolder INSTANCE = new ComponentHolder();

        private ComponentHolder() {
        }

        /**
         * Builds a fresh component on every call with nothing cached, and the setter order does
         * not matter because build checks all seven at once.
         */
        public final AppComponent create() {
            CoreComponent appComponent = AppContainer.getAppComponent();
            return ComponentFactory.builder().setNetwork(appComponent.profileLiveModel()).setRouter(appComponent.appRouter()).setNavigation(appComponent.eventBus()).setStorage(appComponent.profileAnalytics()).setAnalytics(appComponent.mediaAnalytics()).setAuth(appComponent.mediaApi()).setSettings(appComponent.personApi()).build();
        }
    }
}
