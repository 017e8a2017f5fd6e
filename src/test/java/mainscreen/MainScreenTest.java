package mainscreen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import activityfeed.ActivityFragment;
import app.camera.CameraFragment;
import app.composer2.OverlayComponent;
import app.composer2.PostCreateFragment;
import app.di3.AppContainer;
import app.home.*;
import app.pritenex.AppComponentApi;
import app.pritenex.PriteNexFragment;
import app.profile.ProfileLiveModel;
import app.profile.edit.ProfileEditFragment;
import app.settings.SettingsFragment;
import app.thread.sync.DeepLinkStore;
import app.viewmodel.BaseFragment;
import invite2.InviteFragment;
import onboarding.viewmodel.CodeInputFragment;
import profile2.ProfileFragment2;
import stubhost.AppStart;
import stubserver.Store;
import stubserver.StubServer;
import telvirix.hello.R;
import telvirix.hello.core.model.post.OuterDataModel;
import telvirix.hello.notifications.PushMessagingService;
import telvirix.hello.ui.base.NavHostActivity;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;
import telvirix.hello.ui.main.TrueActivity;

/** M1-M4, the main screen: from the manifest's launcher with a stored session, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class MainScreenTest {
    private StubServer server;
    private ActivityController<?> last;
    private TrueActivity main;
    private long me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        AppStart.pointAppAt(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the main looper until the condition holds (the app's network calls run on other threads). */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Builds each activity started since the last look, in turn; returns the last shown. */
    private Activity follow(Activity shown) throws Exception {
        Intent next;
        idle();
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) return shown;
            last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            shown = last.get();
            idle();
        }
        return shown;
    }

    /** A user the server knows (Anna Berg), a session stored as sign-in stores it (older names), then the launcher. */
    private void startSignedIn() throws Exception {
        Store.Person person = server.store.newPerson();
        person.firstName = "Anna";
        person.lastName = "Berg";
        me = person.id;
        server.sessions.put("live-token", me);
        ProfileLiveModel profile = AppContainer.getAppComponent().getProfileLiveModel();
        profile.setSession(me, "Ann", "Lee", "ann", "live-token", null, null);
        profile.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        main = (TrueActivity) follow(null);
    }

    private static boolean started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private Fragment inTab(int container) {
        return shownIn(main, R.id.fragmentContainer).getChildFragmentManager().findFragmentById(container);
    }

    private static Fragment shownIn(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    private boolean shows(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private void push(String id, String type, String target) {
        Robolectric.buildService(PushMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("id", id, "type", type, "objId", target)));
    }

    @Test
    public void m1_tabsSwitch_andReselectKeepsTheTabsScreen() throws Exception {
        startSignedIn();
        assertTrue(inTab(R.id.feedTabContainer) instanceof MainFeedFragment);
        tap(R.id.activityButton);
        Fragment activity = inTab(R.id.activityTabContainer);
        assertTrue(activity instanceof ActivityFragment);
        assertTrue(await(() -> shows(R.id.activityTabContainer)));
        assertTrue(main.findViewById(R.id.activityButton).isSelected());
        tap(R.id.activityButton);
        assertSame(activity, inTab(R.id.activityTabContainer));
        tap(R.id.profileButton);
        assertEquals(me, ((ProfileFragment2) inTab(R.id.profileTabContainer)).requireArguments().getLong("arg_user_id"));
        tap(R.id.feedButton);
        assertTrue(await(() -> shows(R.id.feedTabContainer) && !shows(R.id.profileTabContainer)));
        tap(R.id.cameraButton);
        Activity camera = follow(main);
        assertTrue(camera instanceof NavHostActivity);
        assertTrue(shownIn(camera, R.id.fragmentContainer) instanceof CameraFragment);
    }

    @Test
    public void m2_badgesFollowPushes_profileFetchedAtStart() throws Exception {
        startSignedIn();
        assertTrue(await(() -> "Anna Berg".equals(AppContainer.getAppComponent().getProfileLiveModel().getFullName())));
        push("5", "FRIEND_REQUEST", "3");
        assertTrue(await(() -> shows(R.id.friendsBadge) && shows(R.id.activityBadge)));
        assertFalse(shows(R.id.feedBadge));
        tap(R.id.activityButton);
        assertTrue(await(() -> !shows(R.id.activityBadge) && !shows(R.id.friendsBadge)));
    }

    /** Sends the main screen a new intent (closing what the last one opened); returns the activity it leads to. */
    private Activity route(ActivityController<?> tabs, Intent intent) throws Exception {
        if (last != tabs) {
            last.pause().stop().destroy();
            tabs.pause().resume();
            last = tabs;
        }
        tabs.newIntent(intent);
        return follow(main);
    }

    @Test
    public void m3_intentRoutesOpenTheirScreens() throws Exception {
        startSignedIn();
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<?> tabs = last;
        Fragment thread = shownIn(route(tabs, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_CODE, 12L)), R.id.fragmentContainer);
        assertTrue(thread instanceof PriteNexFragment);
        assertEquals(12L, ((AppComponentApi) field(thread, "component")).getCacheTime());
        Fragment profile = shownIn(route(tabs, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_PROFILE, 44L)), R.id.fragmentContainer);
        assertEquals(44L, profile.requireArguments().getLong("arg_user_id"));
        Activity shown = route(tabs, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true));
        assertTrue(shownIn(shown, R.id.fragmentContainer) instanceof ProfileEditFragment);
        route(tabs, new Intent(context, TrueActivity.class).putExtra(TrueActivity.ROUTE_NOTIF_KEY, "route_profile_settings_privacy_friendship"));
        assertTrue(shownIn(main, R.id.fragmentContainer) instanceof SettingsFragment);

        AppContainer.getAppComponent().getProfileLiveModel().setEmail("ann@example.invalid", true);
        tabs.newIntent(new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_VIEW_EMAIL_CHANGED, "482913"));
        assertTrue(await(MainScreenTest::started));
        Fragment code = shownIn(follow(main), R.id.fragmentContainer);
        assertTrue(code instanceof CodeInputFragment);
        assertEquals("482913", ((TextView) code.requireView().findViewById(R.id.validationCodeSafeEditText)).getText().toString());

        route(tabs, new Intent(Intent.ACTION_SEND).setClass(context, TrueActivity.class).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look"));
        Fragment composer = shownIn(main, R.id.bottomSheetContainer).getChildFragmentManager().getFragments().get(0);
        assertTrue(composer instanceof PostCreateFragment);
        assertEquals(List.of(new OuterDataModel.PlainText("look")), ((OverlayComponent) field(composer, "component")).getActivityContentData());
    }

    @Test
    public void m4_bottomBarHidesAndShows_sheetsAnswer() throws Exception {
        startSignedIn();
        BaseFragment feed = (BaseFragment) inTab(R.id.feedTabContainer);
        View bar = main.findViewById(R.id.bottomNavigationView);
        feed.bottomBar().setVisible(false);
        assertTrue(await(() -> bar.getTranslationY() > 0 && bar.getAlpha() == 0f));
        feed.bottomBar().setVisible(true);
        assertTrue(await(() -> bar.getTranslationY() == 0f && bar.getAlpha() == 1f));

        Boolean[] primary = {null};
        new ButtonSheet(main.getLayoutInflater()).showButtonSheet(b -> { primary[0] = (Boolean) b; return kotlin.Unit.INSTANCE; });
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.primaryButton).performClick();
        idle();
        assertEquals(Boolean.TRUE, primary[0]);
        assertFalse(sheet.isShowing());

        new ShareSheet(main.getLayoutInflater()).showShareSheet(true, true);
        idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("Anna Berg", ((TextView) share.findViewById(R.id.name)).getText().toString());
        assertEquals(main.getString(R.string.shareDescriptionBoth), ((TextView) share.findViewById(R.id.description)).getText().toString());
        share.findViewById(R.id.startSharingButton).performClick();
        idle();
        assertFalse(share.isShowing());
    }

    // ---- rules the jobs rest on ----

    /** A deep link's invitation opens when the tabs show: the invite screen, or for a member the thread itself. */
    @Test
    public void pendingInvite_opensInviteScreen_orTheThreadForAMember() throws Exception {
        startSignedIn();
        ActivityController<?> tabs = last;
        Store.Thread thread = server.store.newThread(server.store.newPerson().id);
        Store.Invitation invitation = new Store.Invitation("t-1", thread.creatorId);
        invitation.threadId = thread.id;
        server.store.invitations.put("t-1", invitation);

        DeepLinkStore.parseLink("https://example.invalid/i?t=t-1");
        tabs.pause().resume();
        assertTrue(await(MainScreenTest::started));
        assertTrue(shownIn(follow(main), R.id.fragmentContainer) instanceof InviteFragment);
        assertEquals("t-1", DeepLinkStore.getToken());

        last.pause().stop().destroy();
        thread.members.add(me);
        tabs.pause().resume();
        assertTrue(await(MainScreenTest::started));
        Fragment opened = shownIn(follow(main), R.id.fragmentContainer);
        assertEquals(thread.id, ((AppComponentApi) field(opened, "component")).getCacheTime());
        assertNull(DeepLinkStore.getToken());
    }

    /** Each tab clears only its own kind of push: the feed tab new posts, the activity tab all. */
    @Test
    public void badges_feedTabClearsOnlyNewPosts_activityTabClearsAll() throws Exception {
        startSignedIn();
        push("5", "FRIEND_REQUEST", "3");
        push("6", "POST_ADDED", "9");
        assertTrue(await(() -> shows(R.id.feedBadge) && shows(R.id.friendsBadge)));
        tap(R.id.feedButton);
        assertTrue(await(() -> !shows(R.id.feedBadge)));
        assertTrue(shows(R.id.friendsBadge) && shows(R.id.activityBadge));
        tap(R.id.activityButton);
        assertTrue(await(() -> !shows(R.id.friendsBadge) && !shows(R.id.activityBadge)));
    }
}
