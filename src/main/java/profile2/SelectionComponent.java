/*
 * Builds a selection component that exposes a view model factory. SelectionFactory.create takes
 * the user model and selection delegate from its arguments and the ProfileRepository and
 * ProfileAnalytics from the given CoreComponent, then builds through DaggerSettingsComponent; a
 * new component is returned on every call.
 */
package profile2;

import analytics2.ProfileAnalytics;

import app.profile.ProfileRepository;
import user.UserModel;
import app.resources.CoreComponent;
import app.viewmodel.MapViewModelFactory;

public interface SelectionComponent {
    SelectionFactory FACTORY = SelectionFactory.INSTANCE;

    MapViewModelFactory viewModelFactory();

    public interface SelectionBuilder {
        SelectionComponent build();

        SelectionBuilder setCache(ProfileAnalytics profileAnalytics);

        SelectionBuilder setModel(UserModel userModel);

        SelectionBuilder setModelSource(ProfileRepository profileRepository);

        SelectionBuilder setSelectionDelegate(SelectionDelegate selectionDelegate);
    }

    public static final class SelectionFactory {
        /**
         * The one factory instance; the private constructor below blocks any other.
         */
        static final SelectionFactory INSTANCE = new SelectionFactory();

        private SelectionFactory() {
        }

        public final SelectionComponent create(UserModel model, CoreComponent appComponent, SelectionDelegate selectionDelegate) {
            SelectionComponent settingsComponent = DaggerSettingsComponent.builder().setModel(model).setSelectionDelegate(selectionDelegate).setModelSource(appComponent.getProfileRepository()).setCache(appComponent.getProfileAnalytics()).build();
            return settingsComponent;
        }
    }
}
