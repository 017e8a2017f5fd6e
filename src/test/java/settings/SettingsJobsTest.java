package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.CompoundButton;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.binding.NotificationSettingsBinding;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.settings.SettingsFragment;
import profile2.ProfileFragment2;
import telvirix.hello.R;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** E1, E2, R2: settings, notification settings and the profile edit, from a signed-in start against the stub server. */
public class SettingsJobsTest extends SettingsScreens {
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
        assertTrue(await(() -> { // the row opens its sheet once the privacy settings are loaded
            if (settings.getChildFragmentManager().getFragments().isEmpty()) settings.requireView().findViewById(R.id.profileVisibilityOverlay).performClick();
            return !settings.getChildFragmentManager().getFragments().isEmpty();
        }));
        Object sheet = settings.getChildFragmentManager().getFragments().get(0);
        ((kotlin.jvm.functions.Function1<Integer, ?>) field(sheet, "onItemSelected")).invoke(3);
        assertTrue(await(() -> "NO_ONE".equals(server.store.settings(me).searchAndFriending)));
        settings.requireView().findViewById(R.id.signOutButton).performClick();
        assertTrue(await(() -> profile().getToken() == null));
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)); // opened once the sign-out is done
        assertTrue(follow(main) instanceof LoginActivity);
        assertNull(profile().getToken());
    }

    /** E1: the settings screen, recreated by the system (a rotation), still opens its rows; the feed tab under it is rebuilt too. */
    @Test
    public void e1_settingsRecreated_stillWorks() throws Exception {
        startSignedIn();
        settings();
        recreateMain();
        SettingsFragment settings = (SettingsFragment) shownIn(main, R.id.fragmentContainer);
        assertTrue(await(() -> {
            if (settings.getChildFragmentManager().getFragments().isEmpty()) settings.requireView().findViewById(R.id.profileVisibilityOverlay).performClick();
            return !settings.getChildFragmentManager().getFragments().isEmpty();
        }));
    }

    /** E2: a notification row, found by its title, tapped on its switch (the row takes it), is saved on the server when the toolbar's back leaves. */
    @Test
    public void e2_notificationSwitch_savedOnLeaving() throws Exception {
        startSignedIn();
        server.store.settings(me).notifications[0] = false;
        Fragment shown = route(with(TrueActivity.ROUTE_NOTIF_KEY, "route_settings_notifications"));
        NotificationSettingsBinding screen = DataBindingUtil.getBinding(shown.requireView());
        assertTrue(await(() -> screen.progressBar.getVisibility() == View.GONE));
        android.widget.ImageView allSwitch = screen.toolbar.findViewById(ViewIds.toolbarOptionImage);
        assertEquals(R.drawable.ic_changes_on, shadowOf(allSwitch.getDrawable()).getCreatedFromResId()); // some are off: the icon offers what its tap does, all on
        CompoundButton messages = ((View) text(shown.requireView(), "mutedNotification").getParent()).findViewById(ResourceIds2.switchToggle);
        touch(messages);
        assertTrue(messages.isChecked());
        touch(screen.toolbar.findViewById(ViewIds.toolbarBackButton));
        assertTrue(await(() -> server.store.settings(me).notifications[0]));
    }

    /** R2: the full name changed from the profile edit screen is saved on the server and shown there. */
    @Test
    public void r2_editProfile_fullNameSavedAndShown() throws Exception {
        startSignedIn();
        View edit = route(new Intent().putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true)).requireView();
        edit.findViewById(R.id.overlayFullNameView).performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        View name = shownIn(follow(main), R.id.fragmentContainer).requireView();
        ((EditText) name.findViewById(R.id.firstNameEditText)).setText("Anne");
        ((EditText) name.findViewById(R.id.lastNameEditText)).setText("Lind");
        press(name, "save");
        assertTrue(await(() -> "Anne Lind".equals(server.store.person(me).firstName + " " + server.store.person(me).lastName)));
        assertTrue(await(() -> last.get().isFinishing()));
        back(); // the system resumes the edit screen under the closed one
        assertTrue(await(() -> "Anne Lind".equals(((TextView) edit.findViewById(R.id.nameText)).getText().toString())));
    }
}
