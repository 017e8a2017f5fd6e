package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.io.File;
import java.time.Duration;
import java.util.*;

import app.binding.SettingsBinding;
import app.di3.AppContainer;
import app.media.events.MediaEditEvent;
import app.onboarding.SplashFragment;
import app.onboarding2.OnboardingFragment;
import app.settings.SettingsFragment;
import onboarding.OnboardingScreens;
import postitems.PostItem;
import profilelist.ProfileAdapter;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.post.*;
import telvirix.hello.core.util.event.media.MediaTarget;
import telvirix.hello.ui.base.customview.PhoneInputView;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** E1-E3 the rest: settings' links, account deletion, blocked users, video autoplay, feedback, report sheet; against the stub server. */
public class SafetyJobsTest extends SettingsScreens {
    /** E1: guidelines open their page in the browser; legal opens the about screen, whose link opens it too. */
    @Test
    public void e1_guidelinesAndLegal_openTheirPage() throws Exception {
        startSignedIn();
        SettingsFragment settings = settings();
        settings.requireView().findViewById(R.id.guidelinesOverlay).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(List.of(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.infoUrl))), List.of(page.getAction(), page.getData()));
        View about = opens(settings.requireView().findViewById(R.id.legalOverlay)).requireView();
        press(about, "legalLinkText");
        assertEquals(page.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    /** Clicks the view of the id (or what listens inside it) on the activity's last screen or sheet. */
    static void step(Activity activity, int id) throws Exception {
        assertTrue(await(() -> last(activity).findViewById(id) != null));
        OnboardingScreens.clickable(last(activity).findViewById(id)).performClick();
        idle();
    }

    static View last(Activity activity) {
        List<Fragment> all = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).requireView();
    }

    /** E1: delete account, confirmed in its sheet: deleted on the server, signed out to the splash; its number then finds no account. */
    @Test
    public void e1_deleteAccount_confirmed_signsOutToSplash_signsInNoMore() throws Exception {
        startSignedIn();
        server.store.person(me).dialCode = "1";
        server.store.person(me).phone = "2015550123";
        Fragment delete = opens(settings().requireView().findViewById(R.id.deleteAccountLayout));
        delete.requireView().findViewById(R.id.deleteButton).performClick();
        idle();
        press(sheet(delete.requireActivity()), "profile_delete_confirm");
        assertTrue(await(() -> server.store.person(me) == null));
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(shownIn(login, R.id.fragmentContainer) instanceof SplashFragment);
        assertNull(profile().getToken());
        step(login, R.id.loginButton);
        step(login, R.id.phoneInput);
        assertTrue(await(() -> last(login).findViewById(R.id.phoneInputView) != null));
        ((PhoneInputView) last(login).findViewById(R.id.phoneInputView)).setInput("2015550123");
        step(login, R.id.nextButton);
        assertTrue(await(() -> shownIn(login, R.id.fragmentContainer) instanceof OnboardingFragment)); // account not found
    }

    /** With someone blocked, settings' blocked overlay: the blocked users screen. */
    private void openBlocked() throws Exception {
        startSignedIn();
        server.store.settings(me).blocked.add(server.store.newPerson().id);
        View settings = settings().requireView();
        assertTrue(await(() -> settings.findViewById(R.id.blockedOverlay).hasOnClickListeners())); // once the list is loaded
        settings.findViewById(R.id.blockedOverlay).performClick();
        idle();
    }

    /** E1: with someone blocked, settings show the blocked overlay; its list offers to unblock, confirmed in a sheet. */
    @Test
    public void e1_blockedUsers_listed_unblocked() throws Exception {
        openBlocked();
        RecyclerView blocked = shownIn(main, R.id.fragmentContainer).requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> blocked.getAdapter().getItemCount() == 1));
        OnboardingScreens.list(blocked).getChildAt(0).performClick();
        idle();
        press(sheet(main), "block_user_confirm");
        assertTrue(await(() -> server.store.settings(me).blocked.isEmpty()));
        assertTrue(await(() -> blocked.getAdapter().getItemCount() == 0));
    }

    /** E1: the blocked users list, rebuilt from saved state after the app's process ended: it lists them again. */
    @Test
    public void e1_blockedUsersRestored_listed() throws Exception {
        openBlocked();
        restoreMain();
        RecyclerView blocked = shownIn(main, R.id.fragmentContainer).requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> blocked.getAdapter().getItemCount() == 1));
    }

    /** E2: autoplay switched off in the video settings is kept, and the profile's feed no longer plays its video. */
    @Test
    public void e2_videoAutoplay_savedAndReadByTheFeed() throws Exception {
        startSignedIn();
        Store.Post post = server.store.newPost(Store.FRIENDS_THREAD, me);
        post.media.add(Map.of("type", "VIDEO", "guid", server.store.keepUpload("clip.mp4", "video/mp4", new byte[] {1}).id()));
        settings().requireView().findViewById(R.id.videoOverlay).performClick();
        idle();
        SettingsBinding video = SettingsBinding.bind(shownIn(main, R.id.fragmentContainer).requireView());
        assertTrue(video.switchOne.isChecked());
        touch(video.switchOne); // on the switch: its row's touch area takes it
        assertFalse(AppContainer.INSTANCE.getPreferencesApi().getAutoplayPreferences().isAutoPlayEnabled());
        main.getOnBackPressedDispatcher().onBackPressed(); // to settings, then the profile
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        RecyclerView feed = inTab(R.id.profileTabContainer).requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> ((ProfileAdapter) feed.getAdapter()).getItems().stream().anyMatch(i -> i instanceof PostItem && !((PostItem) i).isPlayable())));
    }

    /** E3: feedback with a photo picked in the gallery (as its editor hands it back) and a text: uploaded and sent by the worker. */
    @Test
    public void e3_feedbackWithPhoto_sent() throws Exception {
        File photo = photo();
        OnboardingScreens.provide("media", new Object[] {1, photo.getPath(), 7, "Camera", 1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        startSignedIn();
        View feedback = opens(settings().requireView().findViewById(R.id.feedbackOverlay)).requireView();
        RecyclerView tiles = feedback.findViewById(R.id.recyclerView);
        OnboardingScreens.list(tiles).getChildAt(0).performClick(); // the add tile: the gallery
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        assertEquals("GalleryFragment", shownIn(follow(main), R.id.fragmentContainer).getClass().getSimpleName());
        PendingModel.Media picked = new PendingModel.Media(MediaType.PHOTO, photo.getPath(), 64, 64);
        AppContainer.getAppComponent().getEventBus().post(new MediaEditEvent(MediaTarget.Feedback.INSTANCE, picked, picked));
        back(); // the crop screen closes the gallery: the feedback screen shows again
        assertTrue(await(() -> tiles.getAdapter().getItemCount() == 2));
        ((EditText) feedback.findViewById(R.id.messageEditText)).setText("Nice app");
        idle();
        press(feedback, "send");
        assertTrue(await(() -> !server.store.settings(me).supportTickets.isEmpty()));
        Map<String, Object> ticket = server.store.settings(me).supportTickets.get(0);
        assertEquals("Nice app", ticket.get("content"));
        assertEquals(1, ((List<?>) ticket.get("photo_guids")).size());
    }

    /** E3: the feedback screen, recreated by the system (a rotation), still sends. */
    @Test
    public void e3_feedbackRecreated_stillSends() throws Exception {
        startSignedIn();
        opens(settings().requireView().findViewById(R.id.feedbackOverlay));
        last.recreate();
        View feedback = shownIn(last.get(), R.id.fragmentContainer).requireView();
        ((EditText) feedback.findViewById(R.id.messageEditText)).setText("Nice app");
        idle();
        press(feedback, "send");
        assertTrue(await(() -> !server.store.settings(me).supportTickets.isEmpty()));
    }

    /** E3: a person reported (block ticked) from the profile's menu: the report-submitted sheet follows; its hide hides the person's posts. */
    @Test
    public void e3_reportPerson_submittedSheet_hides() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        startSignedIn();
        Fragment profile = route(new Intent().putExtra(TrueActivity.INTENT_PROFILE, bob.id));
        ActivityController<?> profileScreen = last;
        assertTrue(await(() -> {
            if (sheet(profileScreen.get()) == null) profile.requireView().findViewById(R.id.settingsButton).performClick();
            return sheet(profileScreen.get()) != null;
        }));
        press(sheet(profileScreen.get()), "option_report");
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity report = follow(main);
        assertTrue(await(() -> text(shownIn(report, R.id.fragmentContainer).requireView(), "SPAM") != null));
        press(shownIn(report, R.id.fragmentContainer).requireView(), "SPAM");
        View form = shownIn(report, R.id.fragmentContainer).requireView();
        ((EditText) form.findViewById(R.id.messageEditText)).setText("rude");
        form.findViewById(R.id.checkBoxOverlay).performClick();
        press(form, "submit");
        // the report screens close at once, the sheet follows half a second later: small steps of the clock
        for (long end = System.currentTimeMillis() + PATIENCE_MILLIS; !report.isFinishing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(server.store.settings(me).blocked.contains(bob.id));
        assertEquals(List.of("PERSON", "rude"), List.of(server.store.reports.get(0).get("type"), server.store.reports.get(0).get("text")));
        assertTrue(await(() -> sheet(profileScreen.get()) != null && text(sheet(profileScreen.get()), "report_sent_person_title") != null));
        press(sheet(profileScreen.get()), "report_hide_person");
        assertTrue(await(() -> server.store.settings(me).hiddenPostsOf.contains(bob.id)));
    }
}
