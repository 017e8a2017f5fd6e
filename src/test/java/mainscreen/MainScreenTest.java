package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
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
import app.home.ButtonSheet;
import app.home.MainTabsFragment;
import app.home.ShareSheet;
import app.pritenex.AppComponentApi;
import app.pritenex.PriteNexFragment;
import app.profile.ProfileLiveModel;
import app.profile.edit.ProfileEditFragment;
import app.settings.SettingsFragment;
import app.thread.sync.DeepLinkStore;
import app.viewmodel.BaseFragment;
import invite2.InviteFragment;
import profile2.ProfileFragment2;
import stubhost.AppStart;
import stubserver.StubServer;
import stubserver.Store;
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

    /** Runs the main looper until the condition holds (the app's coroutines run on other threads too). */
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

    /** A user the server knows (Anna Berg), a session stored as sign-in stores it (under older names), then the launcher. */
    private TrueActivity startSignedIn() throws Exception {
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
        return (TrueActivity) follow(null);
    }

    private static boolean anotherActivityStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    private static Fragment inTab(TrueActivity main, int container) {
        MainTabsFragment tabs = (MainTabsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return tabs.getChildFragmentManager().findFragmentById(container);
    }

    private static Fragment shownIn(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void m1_tabsSwitch_andReselectKeepsTheTabsScreen() throws Exception {
        TrueActivity main = startSignedIn();
        assertTrue(inTab(main, R.id.feedTabContainer) instanceof MainFeedFragment);

        main.findViewById(R.id.activityButton).performClick();
        idle();
        Fragment activity = inTab(main, R.id.activityTabContainer);
        assertTrue(activity instanceof ActivityFragment);
        assertTrue(await(() -> main.findViewById(R.id.activityTabContainer).getVisibility() == View.VISIBLE));
        assertTrue(main.findViewById(R.id.activityButton).isSelected());
        main.findViewById(R.id.activityButton).performClick();
        idle();
        assertSame(activity, inTab(main, R.id.activityTabContainer));

        main.findViewById(R.id.profileButton).performClick();
        idle();
        Fragment profile = inTab(main, R.id.profileTabContainer);
        assertTrue(profile instanceof ProfileFragment2);
        assertEquals(me, profile.requireArguments().getLong("arg_user_id"));

        main.findViewById(R.id.feedButton).performClick();
        assertTrue(await(() -> main.findViewById(R.id.feedTabContainer).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.profileTabContainer).getVisibility() != View.VISIBLE));

        main.findViewById(R.id.cameraButton).performClick();
        Activity camera = follow(main);
        assertTrue(camera instanceof NavHostActivity);
        assertTrue(shownIn(camera, R.id.fragmentContainer) instanceof CameraFragment);
    }

    @Test
    public void m2_badgesFollowPushes_profileFetchedAtStart() throws Exception {
        TrueActivity main = startSignedIn();
        assertTrue(await(() -> "Anna Berg".equals(AppContainer.getAppComponent().getProfileLiveModel().getFullName())));

        PushMessagingService push = Robolectric.buildService(PushMessagingService.class).create().get();
        push.onMessageReceived(new RemoteMessage(Map.of("id", "5", "type", "FRIEND_REQUEST", "objId", "3", "body", "hi")));
        assertTrue(await(() -> main.findViewById(R.id.friendsBadge).getVisibility() == View.VISIBLE));
        assertTrue(await(() -> main.findViewById(R.id.activityBadge).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, main.findViewById(R.id.feedBadge).getVisibility());

        main.findViewById(R.id.activityButton).performClick();
        assertTrue(await(() -> main.findViewById(R.id.activityBadge).getVisibility() == View.GONE
                && main.findViewById(R.id.friendsBadge).getVisibility() == View.GONE));
    }

    /** Sends the main screen a new intent; returns the activity it leads to (the main screen itself when it stays). */
    private Activity route(ActivityController<?> main, Intent intent) throws Exception {
        if (last != main) {
            last.pause().stop().destroy();
            main.pause().resume();
            last = main;
        }
        main.newIntent(intent);
        return follow(main.get());
    }

    @Test
    public void m3_intentRoutesOpenTheirScreens() throws Exception {
        startSignedIn();
        Context context = ApplicationProvider.getApplicationContext();
        ActivityController<?> main = last;

        Activity shown = route(main, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_CODE, 12L));
        assertTrue(shown instanceof NavHostActivity);
        Fragment thread = shownIn(shown, R.id.fragmentContainer);
        assertTrue(thread instanceof PriteNexFragment);
        assertEquals(12L, ((AppComponentApi) field(thread, "component")).getCacheTime());

        Fragment profile = shownIn(route(main, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_PROFILE, 44L)), R.id.fragmentContainer);
        assertEquals(44L, profile.requireArguments().getLong("arg_user_id"));

        shown = route(main, new Intent(context, TrueActivity.class).putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true));
        assertTrue(shownIn(shown, R.id.fragmentContainer) instanceof ProfileEditFragment);

        route(main, new Intent(context, TrueActivity.class).putExtra(TrueActivity.ROUTE_NOTIF_KEY, "route_profile_settings_privacy_friendship"));
        assertTrue(shownIn(main.get(), R.id.fragmentContainer) instanceof SettingsFragment);

        route(main, new Intent(Intent.ACTION_SEND).setClass(context, TrueActivity.class).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look"));
        Fragment composer = shownIn(main.get(), R.id.bottomSheetContainer).getChildFragmentManager().getFragments().get(0);
        assertTrue(composer instanceof PostCreateFragment);
        assertEquals(List.of(new OuterDataModel.PlainText("look")), ((OverlayComponent) field(composer, "component")).getActivityContentData());
    }

    @Test
    public void m4_bottomBarHidesAndShows_sheetsAnswer() throws Exception {
        TrueActivity main = startSignedIn();
        BaseFragment feed = (BaseFragment) inTab(main, R.id.feedTabContainer);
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
        assertTrue(share.isShowing());
        assertEquals("Anna Berg", ((TextView) share.findViewById(R.id.name)).getText().toString());
        assertEquals(main.getString(R.string.shareDescriptionBoth), ((TextView) share.findViewById(R.id.description)).getText().toString());
        share.findViewById(R.id.startSharingButton).performClick();
        idle();
        assertFalse(share.isShowing());
    }

    // ---- rules the jobs rest on ----

    /** A deep link's invitation opens when the tabs show: the invite screen, or the thread itself for a member. */
    @Test
    public void pendingInvite_opensInviteScreen_orTheThreadForAMember() throws Exception {
        startSignedIn();
        ActivityController<?> main = last;
        Store.Person bo = server.store.newPerson();
        bo.firstName = "Bo";
        Store.Thread thread = server.store.newThread(bo.id);
        Store.Invitation invitation = new Store.Invitation("t-1", bo.id);
        invitation.threadId = thread.id;
        server.store.invitations.put("t-1", invitation);

        DeepLinkStore.parseLink("https://example.invalid/i?t=t-1");
        main.pause().resume();
        assertTrue(await(MainScreenTest::anotherActivityStarted));
        Activity shown = follow(main.get());
        assertTrue(shownIn(shown, R.id.fragmentContainer) instanceof InviteFragment);
        assertEquals("t-1", DeepLinkStore.getToken());

        last.pause().stop().destroy();
        thread.members.add(me);
        main.pause().resume();
        assertTrue(await(MainScreenTest::anotherActivityStarted));
        Fragment opened = shownIn(follow(main.get()), R.id.fragmentContainer);
        assertEquals(thread.id, ((AppComponentApi) field(opened, "component")).getCacheTime());
        assertEquals(null, DeepLinkStore.getToken());
    }
}
