package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.settings.SettingsFragment;
import mainscreen.MainScreens;
import profile2.ProfileFragment2;
import telvirix.hello.R;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** E1, E2, R2: settings, notification settings and the profile edit, from a signed-in start against the stub server. */
public class SettingsJobsTest extends MainScreens {
    /** The screen opened by the last route or tap, once an activity started. */
    private Fragment opened() throws Exception {
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shownIn(follow(main), R.id.fragmentContainer);
    }

    /** E1: the profile tab's settings button; a privacy choice is saved on the server; log out opens the sign-in. */
    @Test
    public void e1_settings_privacySaved_logoutSignsOut() throws Exception {
        startSignedIn();
        tap(R.id.profileButton);
        Fragment profile = inTab(R.id.profileTabContainer);
        assertTrue(await(() -> {
            if (profile.getView() != null) profile.getView().findViewById(R.id.settingsButton).performClick();
            return shownIn(main, R.id.fragmentContainer) instanceof SettingsFragment;
        }));
        SettingsFragment settings = (SettingsFragment) shownIn(main, R.id.fragmentContainer);
        settings.requireView().findViewById(R.id.profileVisibilityOverlay).performClick();
        idle();
        Object sheet = settings.getChildFragmentManager().getFragments().get(0);
        ((kotlin.jvm.functions.Function1<Integer, ?>) field(sheet, "onItemSelected")).invoke(3);
        assertTrue(await(() -> "NO_ONE".equals(server.store.settings(me).searchAndFriending)));
        settings.requireView().findViewById(R.id.signOutButton).performClick();
        assertTrue(await(() -> profile().getToken() == null));
        assertTrue(follow(main) instanceof LoginActivity);
        assertNull(profile().getToken());
    }
}
