package onboarding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.*;
import java.util.*;

import app.di3.AppContainer;
import app.profile.ProfileLiveModel;
import app.resources.StringResources;
import stubhost.AppStart;
import stubserver.Store;
import telvirix.hello.ui.base.customview.CodeInputView;
import telvirix.hello.ui.main.TrueActivity;

/** O1-O10: the sign-in and sign-up screens from the manifest's launcher, against the stub server. */
public class OnboardingJobsTest extends OnboardingScreens {
    /** O1, O2, O5, O6, O7: a new user signs up by phone and answers each step the server asks for. */
    @Test
    public void newUser_signsUpByPhone_throughEachStep_toMainScreen() throws Exception {
        signUp("2015550123");
        tap("secondaryButton");
        tap("primaryButton");
        await("PeoplePickerFragment2");
        tap("skipButton");
        assertSignedInOnMainScreen();
        Store.Person person = server.store.personByPhone("1", "2015550123");
        assertEquals("Ann Lee annlee", person.firstName + " " + person.lastName + " " + person.nickname);
    }

    /** O1, O4, O5: a returning user logs in by email and goes straight in. */
    @Test
    public void returningUser_logsInByEmail_straightToMainScreen() throws Exception {
        Store.Person ann = logInAsAnn();
        assertSignedInOnMainScreen();
        assertEquals(ann.id, AppContainer.getAppComponent().getProfileLiveModel().getUserId());
    }

    /** Ann, who answered every step already, logs in by email with the code the mail carries. */
    private Store.Person logInAsAnn() throws Exception {
        Store.Person ann = server.store.newPerson();
        ann.email = "ann@example.com";
        ann.firstName = "Ann";
        ann.nickname = "ann";
        ann.answered.addAll(EnumSet.allOf(Store.Step.class));
        email("loginButton", ann.email);
        enterCode(ann.email);
        return ann;
    }

    /** O2: logging in with a number the server does not know leads to "account not found", whose button offers sign-up. */
    @Test
    public void unknownNumber_accountNotFound_offersSignUp() throws Exception {
        phone("loginButton", "2015550199");
        await("OnboardingFragment");
        tap("actionButton");
        await("SplashFragment");
    }

    /** O5: a wrong code is refused and keeps the code screen; the sent code, read from the SMS, then signs in. */
    @Test
    public void wrongCode_isRefused_rightCodeGoesOn() throws Exception {
        phone("signUpButton", "2015550123");
        await("CodeInputFragment");
        String sent = server.sentCodes.get("+1 2015550123");
        ((CodeInputView) view("codeInput")).setCode(sent.equals("000000") ? "111111" : "000000");
        idle(3);
        assertEquals("CodeInputFragment", screen());
        assertEquals(ProfileLiveModel.AuthorizationState.NOT_AUTHORIZED, AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
        // the SMS carrying the sent code arrives: the code screen reads it (SMS retriever) and goes on
        login.sendBroadcast(new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, new com.google.android.gms.common.api.Status(0))
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: " + sent),
                com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
        await("NameInputFragment");
    }

    /** O9: a frozen account's sign-in opens the frozen-account screen, whose button returns to the splash. */
    @Test
    public void frozenAccount_showsFrozenScreen_backToSplash() throws Exception {
        Store.Person ann = server.store.newPerson();
        ann.email = "ann@example.com";
        ann.nickname = "ann";
        ann.frozen = true;
        email("loginButton", "ann@example.com");
        enterCode("ann@example.com");
        await("FrozenAccountFragment");
        tap("primaryButton");
        await("SplashFragment");
    }

    /** O8: an invitation link opens the sign-in with the invitation; after logging in, accepting it opens the main screen. */
    @Test
    public void invitationLink_loginThenAccept_opensMainScreen() throws Exception {
        Store.Invitation invitation = openInvitationLink();
        logInAsAnn();
        await("InviteFragment");
        idle(2);
        press("BUTTONLABELTWO");
        assertSignedInOnMainScreen();
        assertEquals(Boolean.TRUE, invitation.accepted);
    }

    /** O3: the country picker sets the calling code the phone screen shows and reads the number with. */
    @Test
    public void countryPicker_setsTheCallingCode() throws Exception {
        tap("signUpButton");
        tap("phoneInput");
        await("PhoneInputFragment");
        TextView code = (TextView) ((ViewGroup) view("phoneInputView")).getChildAt(0);
        code.performClick();
        idle(2);
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        ViewGroup picker = (ViewGroup) all.get(all.size() - 1).getChildFragmentManager().getFragments().get(0).requireView();
        View row = list(picker.getChildAt(0)).getChildAt(1);
        String rowText = TextUtils.join(" ", AppStart.texts(row));
        clickable(row).performClick();
        idle(2);
        assertTrue(rowText, !code.getText().toString().equals("+1") && rowText.contains(code.getText()));
    }

    /** O6: the picture step takes a photo from the gallery, cropped, and uploads it as the person's picture. */
    @Test
    public void picture_fromGallery_croppedAndUploaded() throws Exception {
        File photo = new File(login.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        provide("media", new Object[] {1, photo.getPath(), 7, "Camera", 1});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        signUp("2015550123");
        tap("primaryButton");
        await("GalleryFragment");
        list(view("mediaList")).getChildAt(0).performClick();
        idle(2);
        await("CropPhotoFragment");
        tap("doneButton");
        await("SignUpPictureFragment");
        String picked = login.getString(StringResources.signUpPictureSecondaryButton); // the step's picked state
        assertTrue(waitFor(() -> picked.contentEquals(((TextView) view("secondaryButton")).getText())));
        tap("primaryButton");
        await("PeoplePickerFragment2");
        Store.Person ann = server.store.personByPhone("1", "2015550123");
        assertEquals("image/jpeg", server.store.uploads.get(ann.photoId).contentType());
        assertTrue(AppContainer.getAppComponent().getProfileLiveModel().getImage().endsWith("hm/upload/" + ann.photoId));
    }

    /** O7: the NUX picker: a request to accept, contacts on the app to add, others to invite; search narrows it; done sends all. */
    @Test
    public void peoplePicker_addsAndInvites_searchThenDone() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        bob.nickname = "bob";
        bob.dialCode = "1";
        bob.phone = "2015550177";
        provide("com.android.contacts", new Object[] {"1", "Bob", "+1 201-555-0177"}, new Object[] {"2", "Cat", "(201) 555-0188"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Store.Person dan = server.store.newPerson();
        dan.firstName = "Dan";
        signUp("2015550123");
        Store.Person ann = server.store.personByPhone("1", "2015550123");
        server.store.requests.put(dan.id, new HashMap<>(Map.of(ann.id, 1L)));
        tap("secondaryButton");
        tap("primaryButton");
        await("PeoplePickerFragment2");
        rowButton("recyclerView", "Dan").performClick();
        ((EditText) view("searchEditText")).setText("ca");
        idle(2);
        assertEquals(3, list(view("recyclerView")).getChildCount());
        rowButton("recyclerView", "Cat").performClick();
        ((EditText) view("searchEditText")).setText("");
        idle(2);
        rowButton("recyclerView", "Bob").performClick();
        idle(8);
        tap("doneButton");
        assertSignedInOnMainScreen();
        assertTrue(server.store.requested(ann.id, bob.id) && server.store.areFriends(ann.id, dan.id));
        assertEquals(1, server.store.invitations.values().stream().filter(i -> i.senderId == ann.id).count());
    }

    /** Opens an invitation link, signs up by phone through the steps (picture skipped) up to the invitation. */
    private Store.Invitation signUpInvited() throws Exception {
        Store.Invitation invitation = openInvitationLink();
        signUp("2015550123");
        tap("secondaryButton");
        tap("primaryButton");
        await("InviteFragment");
        idle(2);
        return invitation;
    }

    /** O8: someone invited by a link signs up; after the steps the invitation shows, and accepting it opens the main screen. */
    @Test
    public void invitationLink_signUpThenAccept_opensMainScreen() throws Exception {
        Store.Invitation invitation = signUpInvited();
        press("BUTTONLABELTWO");
        assertTrue(assertSignedInOnMainScreen().getBooleanExtra(TrueActivity.keyInviteFlow, false));
        assertEquals(Boolean.TRUE, invitation.accepted);
    }

    /** O8: an invited user who signs up and declines the invitation goes on to the people picker. */
    @Test
    public void invitationLink_signUpThenDecline_opensPeoplePicker() throws Exception {
        Store.Invitation invitation = signUpInvited();
        press("buttonLabelOne");
        await("PeoplePickerFragment2");
        assertEquals(Boolean.FALSE, invitation.accepted);
    }
}
