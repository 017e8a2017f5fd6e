package settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.crop.CropPhotoFragment;
import app.mediapicker.GalleryFragment;
import app.profile.edit.ProfileEditFragment;
import app.resources.ViewIds;
import onboarding.OnboardingScreens;
import stubhost.AppStart;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.ui.base.customview.NicknameInputView;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** R2 the rest: the profile edit screen's photo, bio and home, nickname, the link to it; the profile tab's photo; from a signed-in start against the stub server. */
public class ProfileEditJobsTest extends SettingsScreens {
    View edit() throws Exception {
        return route(new Intent().putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true)).requireView();
    }

    /** R2: edit photo -> gallery -> crop -> uploaded as the picture, shown in the edit screen's header. */
    @Test
    public void avatar_pickedCroppedUploaded_shownInHeader() throws Exception {
        photoInGallery();
        startSignedIn();
        View edit = edit();
        assertTrue(OnboardingScreens.click(OnboardingScreens.compose(edit).getSemanticsOwner().getRootSemanticsNode(), "edit_photo"));
        pickAndCrop();
        assertEquals("image/jpeg", server.store.uploads.get(server.store.person(me).photoId).contentType());
        assertTrue(await(() -> ((ImageView) edit.findViewById(R.id.avatarView)).getDrawable() != null));
    }

    /** One photo in the phone's gallery, which the app may read. */
    void photoInGallery() throws Exception {
        OnboardingScreens.provide("media", new Object[] {1, photo().getPath(), 7, "Camera", 1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** In the gallery the tap opened: the first photo, cropped; uploaded as the picture. */
    void pickAndCrop() throws Exception {
        Activity gallery = gallery();
        pick(gallery);
        crop(gallery);
    }

    /** The gallery the tap opened, in its own activity. */
    Activity gallery() throws Exception {
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return follow(main);
    }

    /** The crop screen's done: the photo is uploaded as the picture. */
    void crop(Activity gallery) throws Exception {
        shownIn(gallery, R.id.fragmentContainer).requireView().findViewById(R.id.doneButton).performClick();
        assertTrue(await(() -> server.store.person(me).photoId != null));
    }

    /** The gallery's first photo, tapped: the crop screen shows. */
    void pick(Activity gallery) throws Exception {
        assertTrue(await(() -> shownIn(gallery, R.id.fragmentContainer) instanceof GalleryFragment && shownIn(gallery, R.id.fragmentContainer).getView() != null));
        RecyclerView media = shownIn(gallery, R.id.fragmentContainer).requireView().findViewById(R.id.mediaList);
        assertTrue(await(() -> media.getAdapter().getItemCount() > 0));
        OnboardingScreens.list(media).getChildAt(0).performClick();
        idle();
        assertTrue(shownIn(gallery, R.id.fragmentContainer) instanceof CropPhotoFragment);
    }

    /** R2: the crop screen, recreated by the system (a rotation), closes (its photo is not kept); the gallery under it is rebuilt, and the photo picked again is cropped and uploaded. */
    @Test
    public void avatar_cropRecreated_backToTheGallery() throws Exception {
        photoInGallery();
        startSignedIn();
        assertTrue(OnboardingScreens.click(OnboardingScreens.compose(edit()).getSemanticsOwner().getRootSemanticsNode(), "edit_photo"));
        pick(gallery());
        last.recreate();
        pick(last.get());
        crop(last.get());
    }

    /** R2: the profile tab's "add photo" -> gallery -> crop: uploaded as the picture, which the profile the tab shows then holds. */
    @Test
    public void profileTab_addPhoto_uploadedAndShown() throws Exception {
        photoInGallery();
        startSignedIn();
        tap(R.id.profileButton);
        assertTrue(await(() -> { // the tab's screen as it shows when the text comes
            Fragment tab = inTab(R.id.profileTabContainer);
            return tab != null && tab.getView() != null && OnboardingScreens.click(OnboardingScreens.compose(tab.getView()).getSemanticsOwner().getRootSemanticsNode(), "mobile_profile_add_photo");
        }));
        pickAndCrop();
        assertTrue(await(() -> String.valueOf(profile().getImage()).endsWith(server.store.person(me).photoId))); // the profile the tab shows
    }

    /** R2: a signed-in user's link with the edit-profile flag opens the app (closed) on the profile edit screen. */
    @Test
    public void editProfileLink_opensTheEditScreen() throws Exception {
        startSignedIn();
        AppStart.closeAll();
        AppStart.start(LoginActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://hello.link/?ep=true")));
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity shown = follow(null);
        assertTrue(await(() -> shownIn(shown, R.id.fragmentContainer) instanceof ProfileEditFragment));
    }

    void save(Fragment field, String text) throws Exception {
        ((EditText) field.requireView().findViewById(R.id.dataEditText)).setText(text);
        press(field.requireView(), "save");
        assertTrue(await(() -> last.get().isFinishing()));
    }

    /** R2: bio and home, each in its editor: saved on the server, shown in their rows. */
    @Test
    public void bioAndHome_savedAndShown() throws Exception {
        startSignedIn();
        View edit = edit();
        save(opens(edit.findViewById(R.id.bioView)), "I like trees");
        save(opens(edit.findViewById(R.id.addressView)), "Oslo");
        Store.Person me = server.store.person(this.me);
        assertEquals("I like trees Oslo", me.bio + " " + me.address);
        assertTrue(await(() -> text(edit, "Oslo") != null && text(edit, "I like trees") != null));
    }

    /** R2: the bio editor, recreated by the system (a rotation), still saves. */
    @Test
    public void bioEditorRecreated_stillSaves() throws Exception {
        startSignedIn();
        opens(edit().findViewById(R.id.bioView));
        last.recreate();
        save(shownIn(last.get(), R.id.fragmentContainer), "I like trees");
        assertEquals("I like trees", server.store.person(me).bio);
    }

    /** R2: a taken nickname shows the server's suggestions; the one picked is saved and shown. */
    @Test
    public void nickname_takenOffersSuggestions_pickedSaved() throws Exception {
        server.store.newPerson().nickname = "bob";
        startSignedIn();
        View edit = edit();
        View editor = opens(edit.findViewById(R.id.nicknameView)).requireView();
        ((NicknameInputView) editor.findViewById(R.id.nicknameInputView)).setNickname("bob");
        RecyclerView suggestions = editor.findViewById(R.id.suggestionsRecycler);
        assertTrue(await(() -> suggestions.getAdapter().getItemCount() > 0));
        View first = OnboardingScreens.list(suggestions).getChildAt(0);
        String picked = ((TextView) first).getText().toString();
        first.performClick();
        assertTrue(await(() -> editor.findViewById(ViewIds.toolbarOptionButton).isEnabled())); // checked free
        press(editor, "save");
        assertTrue(await(() -> picked.equals(server.store.person(me).nickname)));
        assertTrue(await(() -> text(edit, picked) != null));
    }
}
