package shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di3.AppContainer;
import app.event.ErrorDialogEvent;
import app.event.InfoDialogEvent;
import app.event.NoticeEvent;
import app.frozenaccount.FrozenAccountFragment;
import app.onboarding.SplashFragment;
import app.resources.StringResources;
import events.EventBus;
import java.util.List;
import java.util.Map;
import org.robolectric.shadows.ShadowDialog;
import app.profile.ProfileLiveModel;
import app.resources.ViewIds;
import app.resources.ResourceIds2;
import mainscreen.MainScreens;
import stubhost.AppStart;
import telvirix.hello.core.ui.navigation.AppRouter;
import telvirix.hello.core.ui.navigation.BaseNavHostActivity;
import telvirix.hello.ui.base.ForceUpdateActivity;
import telvirix.hello.ui.base.NavHostActivity;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** S1 launch routing, S3 app-wide events, S4 full-screen fragments: from the manifest's launcher, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class ShellJobsTest extends MainScreens {
    /** Starts the launcher activity and each activity it starts in turn; returns the last. */
    private Activity launch() throws Exception {
        return follow(AppStart.launch());
    }

    /** A session the server knows (or not), stored as sign-in stores it. */
    private void signIn(long userId, String token, boolean serverKnowsIt) {
        if (serverKnowsIt) server.sessions.put(token, userId);
        ProfileLiveModel profile = AppContainer.getAppComponent().getProfileLiveModel();
        profile.setSession(userId, "Ann", "Lee", "ann", token, null, null);
        profile.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
    }

    @Test
    public void notSignedIn_opensSignInSplash() throws Exception {
        Activity shown = launch();
        assertTrue(shown instanceof LoginActivity);
        Fragment screen = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer);
        assertTrue(screen instanceof SplashFragment);
        assertNull(ShadowDialog.getLatestDialog()); // no "sign in first" on a plain start
    }

    @Test
    public void signedIn_opensMainScreen() throws Exception {
        signIn(7L, "live-token", true);
        assertTrue(launch() instanceof TrueActivity);
    }

    /** The update screen a signed-in start shows when the app is older than the server's minimum. */
    private Activity forceUpdateShown() throws Exception {
        server.minimumAppVersion = "99.0";
        signIn(7L, "live-token", true);
        Activity shown = follow(launch());
        assertTrue(shown instanceof ForceUpdateActivity);
        return shown;
    }

    @Test
    public void appTooOld_opensForceUpdate_whoseButtonOpensTheStore() throws Exception {
        Activity shown = forceUpdateShown();
        shown.findViewById(ViewIds.updateAppButton).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=telvirix.hello"), store.getData());
    }

    /** A signed-in user's link to a profile, with more parameters after its id, opens that profile. */
    @Test
    public void signedIn_profileLinkWithMoreParameters_opensTheProfile() throws Exception {
        signIn(7L, "live-token", true);
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context);
        Intent link = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).setData(Uri.parse("https://link.test/?pf=42&utm=a"));
        Activity shown = follow(AppStart.start(link).get());
        Fragment screen = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        assertTrue(screen instanceof profile2.ProfileFragment2);
        assertEquals(42L, screen.requireArguments().getLong("arg_user_id"));
    }

    /** Back on the update screen when the router has no screen to go back in closes it (BaseActivity's callback steps aside). */
    @Test
    public void appTooOld_backClosesForceUpdate() throws Exception {
        Activity shown = forceUpdateShown();
        BaseNavHostActivity behind = AppRouter.INSTANCE.activity();
        if (behind != null) AppRouter.INSTANCE.detach(behind); // the router has no screen to go back in
        ((FragmentActivity) shown).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shown.isFinishing());
    }

    @Test
    public void sessionExpired_clearsSession_opensSignIn() throws Exception {
        signIn(7L, "expired-token", false);
        Activity shown = launch();
        for (long end = System.currentTimeMillis() + PATIENCE_MILLIS; !(shown instanceof LoginActivity) && System.currentTimeMillis() < end; ) { // the server's 401 comes in real time
            Thread.sleep(150);
            shown = follow(shown);
        }
        assertTrue(shown instanceof LoginActivity);
        assertEquals(ProfileLiveModel.AuthorizationState.NOT_AUTHORIZED,
                AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
    }

    @Test
    public void fragmentOpenedFullScreen_landsInNavHostActivity() throws Exception {
        launch();
        Fragment screen = new Fragment();
        AppRouter.INSTANCE.openFullScreen(screen, new telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition.Slide());
        Activity shown = follow(null);
        assertTrue(shown instanceof NavHostActivity);
        assertEquals(screen, ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer));
    }

    /** S3: the app's error, info and notice events each show their dialog on the screen shown. */
    @Test
    public void appEvents_showTheirDialogs() throws Exception {
        startSignedIn();
        Map<Object, Integer> messages = Map.of(new ErrorDialogEvent(), StringResources.e2, new InfoDialogEvent(), StringResources.P2, new NoticeEvent(), StringResources.q0);
        for (Map.Entry<Object, Integer> event : messages.entrySet()) {
            EventBus.INSTANCE.post(event.getKey());
            idle();
            assertTrue(AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(context.getString(event.getValue())));
        }
    }

    /** S3: an account frozen while in use: the next call shows the frozen-account screen; back (BaseActivity's) leads to the splash. */
    @Test
    public void frozenAccount_anyCall_frozenScreen_backToSplash() throws Exception {
        startSignedIn();
        server.store.person(me).nickname = "anna";
        server.store.person(me).frozen = true;
        tap(telvirix.hello.R.id.profileButton); // the profile tab's calls
        assertTrue(await(() -> shownIn(main, ViewIds.fragmentContainer) instanceof FrozenAccountFragment));
        assertEquals(List.of("Anna Berg", "@anna"), AppStart.texts(shownIn(main, ViewIds.fragmentContainer).requireView()).stream().map(t -> t.split("  #")[0]).toList().subList(0, 2)); // then the button's word
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertTrue(shownIn(main, ViewIds.fragmentContainer) instanceof SplashFragment);
    }
}
