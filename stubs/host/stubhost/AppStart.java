/*
 * STAND-IN for the Android device: the start command's host. Robolectric creates the Application and
 * the launcher activity from the manifest, as Android does; the stub server runs in-process and the
 * app's server setting (Environment_prefs) points at it. The host prints what the screen shows
 * (activity, fragments, visible texts) and saves a PNG after each step.
 *   mvn -q test -Dtest=AppStart -Dsteps="tap:Sign up;type:5550100;back"
 * steps: tap:<visible text or id name>, type:<text into the focused/first empty field>, back, wait:<ms>,
 *   sms (the phone receives the last code the stub server sent, as its SMS)
 * WorkManager: the device starts it from the merged manifest's startup provider; this host starts it at launch,
 * as work-testing does under Robolectric (work runs as soon as it is enqueued).
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class AppStart {

    /** Points the app's server setting (a custom environment) at the stub server. */
    public static void pointAppAt(StubServer server) {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("Environment_prefs", Context.MODE_PRIVATE).edit()
                .putString("env_name", "LOCAL")
                .putString("http_host", server.baseUrl())
                .putString("messenger_host", server.messengerUrl())
                .commit();
    }

    @Test
    public void start() throws Exception {
        StubServer server = running = new StubServer();
        server.start(0);
        try {
            pointAppAt(server);
            launch();
            int shot = 0;
            show(shot++);
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
                System.out.println("> " + step);
                perform(step.trim());
                show(shot++);
            }
        } finally {
            server.stop();
        }
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (System.currentTimeMillis() < end);
    }

    private static Activity top() throws Exception {
        ActivityController<? extends Activity> last = follow(() -> { });
        return last == null ? null : last.get();
    }

    /** Starts the manifest's launcher activity, as the device does; returns it. */
    public static Activity launch() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launcher).get();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Creates, starts and resumes the activity for the intent, as the device does; closeAll ends it. */
    public static <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The same, for the activity the intent names. */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Destroys the activities started since the last call that are still alive, as the device does when their task is removed. */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (started.get(i).get().isDestroyed()) continue;
            try {
                started.get(i).close();
            } catch (RuntimeException e) {
                System.out.println("(closing " + started.get(i).get() + ": " + e + ")");
            }
        }
        started.clear();
        shadowOf(Looper.getMainLooper()).idle(); // their cancelled collectors finish on the main thread, leaving the app's event bus
    }

    /**
     * Follows started activities: Robolectric records them, the host builds each of this app's in turn (running idle
     * after each); returns the last one's controller, or null.
     */
    public static ActivityController<? extends Activity> follow(Runnable idle) throws Exception {
        ActivityController<? extends Activity> last = null;
        Intent next;
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(ApplicationProvider.getApplicationContext().getPackageName())) {
                System.out.println("(intent to another app: " + next + ")");
                continue;
            }
            last = start(next);
            idle.run();
        }
        return last;
    }

    private static Activity shown;
    private static StubServer running;

    private static void show(int shot) throws Exception {
        idle(300);
        Activity next = top();
        if (next != null) shown = next;
        while (next != null) {
            idle(300);
            next = top();
            if (next != null) shown = next;
        }
        if (shown == null) {
            System.out.println("== no activity is shown");
            return;
        }
        System.out.println("== activity: " + shown.getClass().getName());
        if (shown instanceof FragmentActivity) fragments(((FragmentActivity) shown).getSupportFragmentManager(), "   ");
        View decor = shown.getWindow().getDecorView();
        for (String text : texts(decor)) System.out.println("   | " + text);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/screen-" + shot + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   (saved " + out.getPath() + ")");
    }

    private static void fragments(FragmentManager manager, String indent) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            System.out.println(indent + "fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            fragments(f.getChildFragmentManager(), indent + "   ");
        }
    }

    /** Visible texts of the view tree, Compose semantics included. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            String id = v.getId() != View.NO_ID ? name(v) : "";
            if (text != null && text.length() > 0) out.add(text + id);
            else if (hint != null && hint.length() > 0) out.add("[" + hint + "]" + id);
        }
        if (v instanceof RootForTest) walk(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    private static void walk(SemanticsNode node, List<String> out) {
        List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (Object t : texts) out.add(t.toString());
        for (SemanticsNode child : node.getChildren()) walk(child, out);
    }

    private static String name(View v) {
        try {
            return "  #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** A view that listens for clicks itself or holds one that does (a compound button's inner button). */
    private static View listening(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = listening(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    private static void perform(String step) {
        View root = shown.getWindow().getDecorView();
        if (step.equals("back")) {
            shown.onBackPressed();
        } else if (step.equals("sms")) {
            // the phone receives the SMS with the last code the server sent; the SMS retriever hands it to the app
            String code = running.lastSentCode;
            shown.sendBroadcast(new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, new com.google.android.gms.common.api.Status(0))
                    .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "code " + code),
                    com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
        } else if (step.startsWith("wait:")) {
            idle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            View target = find(root, step.substring(4));
            if (target == null) throw new AssertionError("nothing to tap: " + step);
            target = listening(target);
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            if (target instanceof EditText) target.requestFocus(); // a touch on a field focuses it
            target.performClick();
        } else if (step.startsWith("type:")) {
            EditText field = field(root);
            if (field == null) throw new AssertionError("no text field on screen");
            field.requestFocus();
            field.setText(step.substring(5));
        } else {
            throw new AssertionError("unknown step: " + step);
        }
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && what.contentEquals(((TextView) v).getText())) return v;
        if (v.getId() != View.NO_ID && name(v).equals("  #" + what)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText field(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && (v.hasFocus() || ((EditText) v).length() == 0)) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = field(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
