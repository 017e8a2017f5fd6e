package mainscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.*;
import androidx.test.core.app.ApplicationProvider;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.di3.AppContainer;
import app.profile.ProfileLiveModel;
import stubhost.AppStart;
import stubserver.*;
import telvirix.hello.R;
import telvirix.hello.notifications.PushMessagingService;
import telvirix.hello.ui.main.TrueActivity;

/** The main-screen tests' user: signed in, starts the app from the launcher against an in-process stub server, taps, routes and waits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public abstract class MainScreens {
    protected final Context context = ApplicationProvider.getApplicationContext();
    protected StubServer server;
    protected ActivityController<?> last, tabs;
    protected TrueActivity main;
    protected long me;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        AppStart.pointAppAt(server);
    }

    @After
    public void stopServer() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(false); // a test that let frames follow the clock
        AppStart.closeAll();
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** How long a wait may last on the wall clock: room for a loaded machine (the app's other threads and the server run in real time). */
    public static final long PATIENCE_MILLIS = 60_000;

    /** Runs the main looper until the condition holds (network calls run on other threads). */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + PATIENCE_MILLIS;
        while (!holds(condition) && System.currentTimeMillis() < end) {
            Thread.sleep(150);
            idle();
        }
        return holds(condition);
    }

    /** The condition, or false while the server is writing the store that it reads (its handlers run on their own threads). */
    public static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (java.util.ConcurrentModificationException e) {
            return false;
        }
    }

    /** Builds each activity started since the last look; returns the last shown. */
    protected Activity follow(Activity shown) throws Exception {
        idle();
        ActivityController<? extends Activity> next = AppStart.follow(MainScreens::idle);
        if (next == null) return shown;
        last = next;
        return next.get();
    }

    /** The first fragment of the type in the manager, at any depth. */
    protected static <T> T findIn(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T inner = type.isInstance(f) ? type.cast(f) : findIn(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first view under the root (itself included) that passes the test. */
    protected static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) return view;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), test);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text view showing the text. */
    protected static View text(View root, String text) {
        return find(root, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()));
    }

    /** Whether the composer shows the thread it posts to (the thread's name on its thread button), as a user sees before a tap. */
    protected boolean showsThread(Fragment composer) {
        android.widget.TextView button = composer == null || composer.getView() == null ? null : composer.getView().findViewById(R.id.threadButton);
        return button != null && !context.getString(R.string.threadButton).contentEquals(button.getText());
    }

    protected static ProfileLiveModel profile() {
        return AppContainer.getAppComponent().getProfileLiveModel();
    }

    /** A user the server knows (Anna Berg), a session stored as sign-in stores it (older names), then the launcher. */
    protected void startSignedIn() throws Exception {
        startSignedIn(person -> { });
    }

    /** The same, with the person's record made ready before the app starts. */
    protected void startSignedIn(java.util.function.Consumer<Store.Person> ready) throws Exception {
        Store.Person person = server.store.newPerson();
        person.firstName = "Anna";
        person.lastName = "Berg";
        ready.accept(person);
        me = person.id;
        server.sessions.put("live-token", me);
        profile().setSession(me, "Ann", "Lee", "ann", "live-token", null, null);
        profile().setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
        AppStart.launch();
        main = (TrueActivity) follow(null);
        tabs = last;
    }

    protected Fragment inTab(int container) {
        return shownIn(main, R.id.fragmentContainer).getChildFragmentManager().findFragmentById(container);
    }

    protected static Fragment shownIn(Activity activity, int container) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(container);
    }

    /** The screens in the main screen's bottom sheet, the top one last. */
    protected java.util.List<Fragment> sheets() {
        return shownIn(main, R.id.bottomSheetContainer).getChildFragmentManager().getFragments();
    }

    protected Fragment inSheet() {
        return sheets().get(0);
    }

    boolean shows(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    protected static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    void push(String id, String type) {
        Robolectric.buildService(PushMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("id", id, "type", type, "objId", "3")));
    }

    /** Closes what the last route opened (the host then shows the screen below again); with nothing open, the user leaves the main screen and comes back. */
    protected void back() {
        if (last != tabs) last.get().finish();
        else tabs.pause().resume();
        idle();
        last = tabs;
    }

    /** The main screen recreated by the system, as on a rotation (its view models kept). */
    protected void recreateMain() {
        tabs.recreate();
        main = (TrueActivity) tabs.get();
    }

    /** The main screen rebuilt from its saved state, as after the app's process ended (the screens' graphs and view models gone). */
    protected void restoreMain() {
        android.os.Bundle saved = new android.os.Bundle();
        tabs.saveInstanceState(saved).pause().stop().destroy();
        tabs = last = Robolectric.buildActivity(TrueActivity.class, main.getIntent()).setup(saved);
        main = (TrueActivity) tabs.get();
    }

    /** Sends the main screen a new intent (null: resumes it only); returns the screen of the activity it opens. */
    protected Fragment route(Intent intent) throws Exception {
        Fragment before = shownIn(main, R.id.fragmentContainer);
        java.util.List<Fragment> sheets = new java.util.ArrayList<>(sheets());
        back();
        if (intent != null) tabs.newIntent(intent.setClass(context, TrueActivity.class));
        // what the route opens: an activity, a screen of the main one, or a sheet over it
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || shownIn(main, R.id.fragmentContainer) != before || !sheets().equals(sheets));
        return shownIn(follow(main), R.id.fragmentContainer);
    }

    protected static Intent with(String key, String value) {
        return new Intent().putExtra(key, value);
    }
}
