package onboarding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Duration;
import java.util.List;

import app.di3.AppContainer;
import app.profile.ProfileLiveModel;
import stubhost.AppStart;
import stubserver.*;
import telvirix.hello.ui.base.customview.*;
import telvirix.hello.ui.main.TrueActivity;
import telvirix.hello.ui.onboarding.login.LoginActivity;

/** The onboarding tests' user: starts the app from the launcher against an in-process stub server, taps, types and waits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public abstract class OnboardingScreens {
    StubServer server;
    FragmentActivity login;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        // no experiment switched on by another test's config answer (the NUX picker's title gate)
        FirebaseRemoteConfig.remoteValues.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppStart.pointAppAt(server);
        login = (FragmentActivity) AppStart.launch();
        idle(2);
    }

    @After
    public void stopServer() {
        AppStart.closeAll();
        server.stop();
    }

    /** Lets the main looper run for the given (fake) seconds while the stub server answers in real time. */
    static void idle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    String screen() {
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getClass().getSimpleName();
    }

    /** Lets the screen run until the condition holds (up to 100 fake seconds); whether it holds. */
    static boolean waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(1);
        return condition.getAsBoolean();
    }

    /** Waits for the screen of the given name. */
    void await(String name) throws Exception {
        waitFor(() -> screen().equals(name));
        assertEquals(name, screen());
    }

    @SuppressWarnings("unchecked")
    <V extends View> V view(String id) {
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        V v = all.get(all.size() - 1).requireView().findViewById(login.getResources().getIdentifier(id, "id", login.getPackageName()));
        assertNotNull(id + " on " + screen(), v);
        return v;
    }

    /** A view's click, or that of the first view inside it that listens (OnboardingButton's button). */
    public static View clickable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    void tap(String id) throws Exception {
        clickable(view(id)).performClick();
        idle(2);
    }

    void enterCode(String contact) throws Exception {
        await("CodeInputFragment");
        ((CodeInputView) view("codeInput")).setCode(server.sentCodes.get(contact));
        idle(3);
    }

    Intent assertSignedInOnMainScreen() throws Exception {
        Intent main = null;
        for (int i = 0; i < 100 && (main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) idle(1);
        assertEquals(TrueActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ProfileLiveModel.AuthorizationState.AUTHORIZED, AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
        return main;
    }

    /** A new user signs up by phone and answers the name and nickname steps, up to the picture step. */
    void signUp(String number) throws Exception {
        phone("signUpButton", number);
        enterCode("+1 " + number);
        await("NameInputFragment");
        ((EditText) view("firstNameEditText")).setText("Ann");
        ((EditText) view("lastNameEditText")).setText("Lee");
        tap("nextButton");
        await("NicknameInputFragment");
        ((EditText) view("inputField")).setText("annlee");
        idle(2);
        tap("nextButton");
        await("SignUpPictureFragment");
    }

    /** The device's media or contacts as their provider answers any query: the given rows under the asked columns. */
    public static void provide(String authority, Object[]... rows) {
        ShadowContentResolver.registerProviderInternal(authority, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] columns, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(columns);
                for (Object[] row : rows) cursor.addRow(row);
                return cursor;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
    }

    /** Bob's invitation to his thread "Hiking" by the link token tok1, and the sign-in screen opened by that link. */
    Store.Invitation openInvitationLink() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        Store.Invitation invitation = new Store.Invitation("tok1", bob.id);
        invitation.threadTitle = "Hiking";
        server.store.invitations.put("tok1", invitation);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://hello.link/?t=tok1"));
        login = (FragmentActivity) AppStart.start(LoginActivity.class, link).get();
        idle(3);
        return invitation;
    }

    /** The button of the first row of the list whose text is the given text. */
    View rowButton(String id, String text) {
        RecyclerView list = list(view(id));
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(text)) return row.getChildAt(1);
        }
        throw new AssertionError(text + " not listed");
    }

    /** A list laid out at the screen's size, so that its rows exist. */
    public static RecyclerView list(View view) {
        RecyclerView list = (RecyclerView) view;
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 720);
        return list;
    }

    void phone(String options, String number) throws Exception {
        tap(options);
        tap("phoneInput");
        await("PhoneInputFragment");
        ((PhoneInputView) view("phoneInputView")).setInput(number);
        tap("nextButton");
    }

    void email(String options, String address) throws Exception {
        tap(options);
        tap("emailButton");
        await("EmailInputFragment");
        ((EditText) view("emailEditText")).setText(address);
        tap("nextButton");
    }

    /** Clicks the Compose node (merged tree) whose text is the given text. */
    public static boolean click(SemanticsNode node, String text) {
        List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.toString().contains(text) && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }

    /** Clicks the Compose button of the given text and lets the screen answer. */
    void press(String text) throws Exception {
        assertTrue(text, click(compose(login.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), text));
        idle(2);
    }

    public static RootForTest compose(View v) {
        if (v instanceof RootForTest) return (RootForTest) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RootForTest r = compose(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
