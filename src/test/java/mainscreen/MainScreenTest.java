/*
 * Drives the signed-in main screen through its tab bar, push-driven badges, intent routing, bottom
 * bar and sheets, using the helpers it inherits. Each test begins with startSignedIn, because
 * main, tabs and me are set only there. tap clicks and idles the looper once, route closes what
 * the previous route opened before delivering its intent, and await polls the main looper until a
 * condition holds. Assertions read fragments from the main activity's fragment container, its tab
 * containers and its bottom-sheet container, so a changed container id breaks them.
 */
package mainscreen;

import static org.junit.Assert.*;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;

import activityfeed.ActivityFragment;
import app.binding.NotificationSettingsBinding;
import app.camera.CameraFragment;
import app.composer2.OverlayComponent;
import app.home.*;
import app.pritenex.AppComponentApi;
import app.profile.edit.ProfileEditFragment;
import app.resources.ResourceIds2;
import app.settings.SettingsFragment;
import app.thread.sync.DeepLinkStore;
import app.viewmodel.BaseFragment;
import invite2.InviteFragment;
import notifications.NotificationSettingsFragment;
import profile2.ProfileFragment2;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.post.OuterDataModel;
import telvirix.hello.ui.base.NavHostActivity;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

/** M1-M4, the main screen: from the manifest's launcher with a stored session, against the stub server. */
public class MainScreenTest extends MainScreens {
    /**
     * Tabs switch on tap, and a second tap on the selected tab keeps the same fragment instance.
     * The friends button opens a sheet rather than a tab, and the camera button starts a separate
     * NavHostActivity.
     */
    @Test
    public void m1_tabsSwitch_andReselectKeepsTheTabsScreen() throws Exception {
        startSignedIn();
        // The feed tab is the one shown right after launch.
        assertTrue(inTab(R.id.feedTabContainer) instanceof MainFeedFragment);
        tap(R.id.activityButton);
        Fragment activity = inTab(R.id.activityTabContainer);
        assertTrue(activity instanceof ActivityFragment);
        // The container's visibility and the button's selected state are both polled with await
        // rather than read once after tap's single idle.
        assertTrue(await(() -> shows(R.id.activityTabContainer) && main.findViewById(R.id.activityButton).isSelected()));
        tap(R.id.activityButton);
        // assertSame, not a type check: reselecting must not replace the fragment with a new one.
        assertSame(activity, inTab(R.id.activityTabContainer));
        tap(R.id.profileButton);
        // The profile tab opens the signed-in user's own profile, whose id startSignedIn stored in
        // me.
        assertEquals(me, ((ProfileFragment2) inTab(R.id.profileTabContainer)).requireArguments().getLong("arg_user_id"));
        tap(R.id.feedButton);
        assertTrue(await(() -> shows(R.id.feedTabContainer) && !shows(R.id.profileTabContainer)));
        tap(R.id.friendsButton);
        // Friends lands in the bottom-sheet container; inSheet reads the sheet's first fragment.
        assertTrue(inSheet() instanceof PeoplePickerFragment);
        tap(R.id.cameraButton);
        // follow builds the activity the tap started, or returns main itself if none started,
        // which the instanceof check below would then reject.
        Activity camera = follow(main);
        assertTrue(camera instanceof NavHostActivity);
        assertTrue(shownIn(camera, R.id.fragmentContainer) instanceof CameraFragment);
    }

    /** Also: each tab clears only its kind of push (the feed tab new posts, the activity tab all). */
    @Test
    public void m2_badgesFollowPushes_profileFetchedAtStart() throws Exception {
        startSignedIn();
        // Waits for the full name from the server's person record, which differs from the names
        // stored in the session, so a match shows the profile was fetched at start.
        assertTrue(await(() -> "Anna Berg".equals(profile().getFullName())));
        // push hands PushMessagingService a message directly; a friend request lights the friends
        // and activity badges but leaves the feed badge off.
        push("5", "FRIEND_REQUEST");
        assertTrue(await(() -> shows(R.id.friendsBadge) && shows(R.id.activityBadge)));
        assertFalse(shows(R.id.feedBadge));
        push("6", "POST_ADDED");
        assertTrue(await(() -> shows(R.id.feedBadge)));
        // Opening the feed tab clears only the feed badge; the friends and activity badges stay
        // lit until the activity tab is opened below.
        tap(R.id.feedButton);
        assertTrue(await(() -> !shows(R.id.feedBadge)));
        assertTrue(shows(R.id.friendsBadge) && shows(R.id.activityBadge));
        tap(R.id.activityButton);
        assertTrue(await(() -> !shows(R.id.friendsBadge) && !shows(R.id.activityBadge)));
    }

    /** Also: a deep link's invitation opens when the tabs show: the invite screen, or for a member the thread. */
    @Test
    public void m3_intentRoutesOpenTheirScreens() throws Exception {
        startSignedIn();
        // The thread belongs to a freshly made person, so me is not yet a member on the loop's
        // first pass.
        Store.Thread invited = server.store.newThread(server.store.newPerson().id);
        server.store.invitations.put("t-1", new Store.Invitation("t-1", invited.creatorId));
        server.store.invitations.get("t-1").threadId = invited.id;
        // Two passes over the same invitation: first as a non-member, who gets the invite screen,
        // then as a member, who gets the thread.
        for (boolean member : new boolean[]{false, true}) {
            if (member) invited.members.add(me);
            // parseLink stores the token; route(null) only resumes the main screen, which then
            // acts on the stored link.
            DeepLinkStore.parseLink("https://example.invalid/i?t=t-1");
            Fragment opened = route(null);
            if (member) assertEquals(invited.id, ((AppComponentApi) field(opened, "component")).getCacheTime());
            else assertTrue(opened instanceof InviteFragment);
            // The token is kept while the invite screen is shown and is cleared once the thread
            // itself opens.
            assertEquals(member ? null : "t-1", DeepLinkStore.getToken());
        }
        // Turns off the first notification setting on the server, so the muted switch read below
        // is expected unchecked.
        server.store.settings(me).notifications[0] = false;
        Fragment thread = route(new Intent().putExtra(TrueActivity.INTENT_CODE, 12L));
        // The thread screen's component reports the requested id through getCacheTime: 12 in, 12
        // out.
        assertEquals(12L, ((AppComponentApi) field(thread, "component")).getCacheTime());
        assertEquals(44L, route(new Intent().putExtra(TrueActivity.INTENT_PROFILE, 44L)).requireArguments().getLong("arg_user_id"));
        assertTrue(route(new Intent().putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true)) instanceof ProfileEditFragment);
        assertTrue(route(with(TrueActivity.ROUTE_NOTIF_KEY, "route_profile_settings_privacy_friendship")) instanceof SettingsFragment);
        NotificationSettingsBinding notifications = DataBindingUtil.getBinding(
                route(with(TrueActivity.ROUTE_NOTIF_KEY, "route_settings_notifications")).requireView());
        // The progress bar going away marks the settings as loaded from the server, after which
        // the switch state is meaningful.
        assertTrue(await(() -> notifications.progressBar.getVisibility() == View.GONE));
        assertFalse(((CompoundButton) notifications.mutedNotification.findViewById(ResourceIds2.switchToggle)).isChecked());
        route(new Intent().putExtra(TrueActivity.INTENT_MY_FEED, true));
        assertTrue(inSheet().getChildFragmentManager().getFragments().get(0) instanceof MainFeedFragment);
        // The email is set first so that the email-changed route shows its code screen, with the
        // code from the extra prefilled.
        profile().setEmail("ann@example.invalid", true);
        View code = route(with(TrueActivity.INTENT_VIEW_EMAIL_CHANGED, "482913")).requireView();
        assertEquals("482913", ((TextView) code.findViewById(R.id.validationCodeSafeEditText)).getText().toString());
        route(with(Intent.EXTRA_TEXT, "look").setAction(Intent.ACTION_SEND).setType("text/plain"));
        // A plain-text share opens the composer sheet holding exactly one PlainText item with the
        // shared words.
        assertEquals(List.of(new OuterDataModel.PlainText("look")), ((OverlayComponent) field(inSheet(), "component")).getActivityContentData());
    }

    /** M3: an intent that comes while a screen of its own is on top (a profile) is routed by the main screen: the my-feed sheet and a settings route open there. */
    @Test
    public void m3_intentUnderAFullScreen_routedByTheMainScreen() throws Exception {
        startSignedIn();
        // A person other than me, so the route opens their profile as a full screen above the main
        // one.
        Intent profile = new Intent().putExtra(TrueActivity.INTENT_PROFILE, server.store.newPerson().id);
        route(profile);
        // newIntent is called on tabs directly instead of through route, which would first close
        // the profile; the profile stays on top while the main screen handles the intent.
        tabs.newIntent(new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_MY_FEED, true));
        idle();
        assertTrue(inSheet().getChildFragmentManager().getFragments().get(0) instanceof MainFeedFragment);
        // route closes the previous profile and opens a fresh one, so the settings intent again
        // arrives under a full screen.
        route(profile);
        tabs.newIntent(with(TrueActivity.ROUTE_NOTIF_KEY, "route_settings_notifications").setClass(context, TrueActivity.class));
        idle();
        assertTrue(shownIn(main, R.id.fragmentContainer) instanceof NotificationSettingsFragment);
    }

    /**
     * The feed's bottom-bar control hides and restores the main screen's bar, and the button and
     * share sheets close on their buttons.
     */
    @Test
    public void m4_bottomBarHidesAndShows_sheetsAnswer() throws Exception {
        startSignedIn();
        BaseFragment feed = (BaseFragment) inTab(R.id.feedTabContainer);
        View bar = main.findViewById(R.id.bottomNavigationView);
        feed.bottomBar().setVisible(false);
        // Hidden means both slid down (positive translation) and fully transparent; shown again
        // means translation 0 and alpha 1.
        assertTrue(await(() -> bar.getTranslationY() > 0 && bar.getAlpha() == 0f));
        feed.bottomBar().setVisible(true);
        assertTrue(await(() -> bar.getTranslationY() == 0f && bar.getAlpha() == 1f));

        // A one-element array, so that the callback lambda can write the result the test reads
        // afterwards.
        Boolean[] primary = {null};
        // The callback gets an Object and must return kotlin.Unit because it is a Kotlin function
        // type.
        new ButtonSheet(main.getLayoutInflater()).showButtonSheet(b -> { primary[0] = (Boolean) b; return kotlin.Unit.INSTANCE; });
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.primaryButton).performClick();
        idle();
        assertEquals(Boolean.TRUE, primary[0]);
        // The primary button both reports TRUE to the callback and dismisses the sheet.
        assertFalse(sheet.isShowing());

        new ShareSheet(main.getLayoutInflater()).showShareSheet(true, true);
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("Anna Berg", ((TextView) share.findViewById(R.id.name)).getText().toString());
        // With both flags true, the description shows the shareDescriptionBoth string.
        assertEquals(main.getString(R.string.shareDescriptionBoth), ((TextView) share.findViewById(R.id.description)).getText().toString());
        share.findViewById(R.id.startSharingButton).performClick();
        idle();
        assertFalse(share.isShowing());
    }
}
