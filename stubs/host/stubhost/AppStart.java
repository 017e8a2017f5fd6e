/*
 * STAND-IN for the Android device: the start command's host. Robolectric creates the Application and
 * the launcher activity from the manifest, as Android does; the stub server runs in-process and the
 * app's server setting (Environment_prefs) points at it. The host prints what the screen shows (activity, a toast
 * shown since the last step, fragments, visible texts, then a dialog on top of it) and saves a PNG after each step;
 * steps act in the dialog while one shows. Activities go through their lifecycle as on the device: one started
 * pauses and stops the one below; one that finishes is paused, stopped and destroyed soon after, the one below
 * restarted and resumed.
 * The app's clock runs with the real one while the host waits, and frames come at its pace. The system's permission
 * dialog pauses the screen that asked until it is answered. The device's media store is DeviceMediaStore.
 *   mvn -q test -Dtest=AppStart -Dsteps="tap:Sign up;type:5550100;back"
 * steps: tap:<visible text or id name> (the control a finger reaches there, the one drawn on top, a Compose one
 *   too, one with no text by the role printed for it; a disabled control does nothing), longtap:<the same>,
 *   type:<text into the focused/first empty field>, drag:<the same> (a finger moved across it), back, wait:<ms>,
 *   scroll:<id or a text in it>[:up] (a list or scroll view moves one screen down, or up), allow / deny (the
 *   system's answer to the pending permission request), sms (the phone receives the last code the stub server sent,
 *   as its SMS)
 * WorkManager: the device starts it from the merged manifest's startup provider; this host starts it at launch,
 * as work-testing does under Robolectric (work runs as soon as it is enqueued).
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;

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
            ShadowChoreographer.setPaused(true); // frames come at the clock's pace, one per display frame
            DeviceMediaStore.install(ApplicationProvider.getApplicationContext());
            shown = launch();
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

    /** Lets the app run for the time given, its clock kept with the real one (the server and the app's own threads run in real time). */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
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

    /**
     * Creates, starts and resumes the activity for the intent, as the device does: the one shown below it is paused,
     * then stopped; a cleared task's activities are destroyed. closeAll ends it.
     */
    public static <A extends Activity> ActivityController<A> start(Class<A> type, Intent intent) {
        if (system == null || system.getLooper() != Looper.getMainLooper()) system = new Handler(Looper.getMainLooper());
        system.removeCallbacks(REAPER);
        system.postDelayed(REAPER, 50);
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        List<ActivityController<?>> below = new ArrayList<>();
        for (ActivityController<?> c : started) {
            if (c.get().isDestroyed()) continue;
            if (state(c.get()) == Lifecycle.State.RESUMED) c.pause();
            below.add(c);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        for (ActivityController<?> c : below) {
            if (clear) c.close();
            else if (state(c.get()) == Lifecycle.State.STARTED) c.stop();
        }
        return controller;
    }

    private static Lifecycle.State state(Activity activity) {
        return activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : Lifecycle.State.INITIALIZED;
    }

    /** The device's system on the main thread: every 50 ms it ends what finished, as the device does soon after a finish. */
    private static Handler system;
    private static final Runnable REAPER = new Runnable() {
        @Override
        public void run() {
            reap();
            system.postDelayed(this, 50);
        }
    };

    /**
     * Ends the activities that finished in the device's order: each is paused, the one left shown is restarted and
     * resumed, then the finished ones are stopped and destroyed.
     */
    private static void reap() {
        List<ActivityController<?>> finished = new ArrayList<>();
        for (ActivityController<?> c : started) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) finished.add(c);
        }
        if (finished.isEmpty()) return;
        for (ActivityController<?> c : finished) {
            if (state(c.get()) == Lifecycle.State.RESUMED) c.pause();
        }
        Activity top = below();
        if (top != null) {
            if (state(top) == Lifecycle.State.CREATED) controllerOf(top).restart();
            if (state(top) != Lifecycle.State.RESUMED) controllerOf(top).resume();
        }
        for (ActivityController<?> c : finished) c.close();
    }

    private static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : started) if (c.get() == activity) return c;
        throw new IllegalStateException("not started by the host: " + activity);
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
        if (system != null) system.removeCallbacks(REAPER);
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
                boolean asks = "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction());
                if (asks) asking = next;
                System.out.println(asks ? "(the system asks for a permission: answer allow or deny)" : "(intent to another app: " + next + ")");
                continue;
            }
            last = start(next);
            idle.run();
        }
        return last;
    }

    private static Activity shown;
    private static Dialog dialog;
    private static StubServer running;
    private static int toasts;
    /** The permission request the system shows, until it is answered. */
    private static Intent asking;

    private static void show(int shot) throws Exception {
        idle(1000); // the step's effects, animations included, at the clock's pace
        Activity next = top();
        if (next != null) shown = next;
        while (next != null) {
            idle(1000); // the new screen's own first frames and animations
            next = top();
            if (next != null) shown = next;
        }
        if (shown != null && (shown.isFinishing() || shown.isDestroyed())) shown = below();
        if (shown == null) {
            System.out.println("== no activity is shown");
            return;
        }
        if (asking != null && state(shown) == Lifecycle.State.RESUMED) controllerOf(shown).pause(); // the system's dialog covers it
        System.out.println("== activity: " + shown.getClass().getName());
        if (ShadowToast.shownToastCount() > toasts) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        if (shown instanceof FragmentActivity) fragments(((FragmentActivity) shown).getSupportFragmentManager(), "   ");
        View decor = shown.getWindow().getDecorView();
        for (String text : texts(decor)) System.out.println("   | " + text);
        dialog = dialogOf(shown);
        if (dialog != null) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            for (String text : texts(dialog.getWindow().getDecorView())) System.out.println("   | " + text);
        }
        List<String> lists = new ArrayList<>();
        View front = dialog != null ? dialog.getWindow().getDecorView() : decor;
        scrollables(front, front, lists);
        if (!lists.isEmpty()) System.out.println("   (scrolls:" + String.join(",", lists) + ")");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) drawOver(canvas, dialog);
        File out = new File("target/screens/screen-" + shot + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   (saved " + out.getPath() + ")");
    }

    /** The activity a finished one leaves shown: the last started since the last task was cleared that is still alive. */
    private static Activity below() {
        int from = 0;
        for (int i = 0; i < started.size(); i++) {
            if ((started.get(i).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) from = i;
        }
        for (int i = started.size() - 1; i >= from; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** The last dialog shown over the activity that still shows (an alert, a bottom sheet, a dialog fragment's). */
    private static Dialog dialogOf(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c == activity) return d;
        }
        return null;
    }

    /** Draws the dialog's window over the screen where its gravity puts it, the screen dimmed behind it. */
    private static void drawOver(Canvas canvas, Dialog d) {
        WindowManager.LayoutParams params = d.getWindow().getAttributes();
        if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
            canvas.drawColor(Color.argb(Math.round(255 * params.dimAmount), 0, 0, 0));
        }
        View window = d.getWindow().getDecorView();
        int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = (canvas.getWidth() - window.getWidth()) / 2f;
        float y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? canvas.getHeight() - window.getHeight()
                : (canvas.getHeight() - window.getHeight()) / 2f;
        canvas.save();
        canvas.translate(x, y);
        window.draw(canvas);
        canvas.restore();
    }

    private static void fragments(FragmentManager manager, String indent) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            System.out.println(indent + "fragment: " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
            fragments(f.getChildFragmentManager(), indent + "   ");
        }
    }

    /** Visible texts of the view tree, Compose semantics included; what a part drawn over it covers is left out. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, view, out);
        return out;
    }

    private static void collect(View v, View root, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && !covered(v, v, root)) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            String id = v.getId() != View.NO_ID ? name(v) : "";
            if (text != null && text.length() > 0) out.add(text + id);
            else if (hint != null && hint.length() > 0) out.add("[" + hint + "]" + id);
        }
        if (v instanceof RootForTest) walk(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), v, root, out);
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), root, out);
        }
    }

    /** The shown lists and scroll views that have more to show, by id or else by their first text (the scroll step's names). */
    private static void scrollables(View v, View root, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof ViewGroup && (v.canScrollVertically(1) || v.canScrollVertically(-1)) && !covered(v, v, root)) {
            List<String> inside = texts(v);
            out.add(v.getId() != View.NO_ID ? name(v) : inside.isEmpty() ? " ?" : " '" + inside.get(0).split("  #")[0] + "'");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollables(((ViewGroup) v).getChildAt(i), root, out);
        }
    }

    private static void walk(SemanticsNode node, View compose, View root, List<String> out) {
        if (!covered(node, compose, root)) out.addAll(texts(node));
        for (SemanticsNode child : node.getChildren()) walk(child, compose, root, out);
    }

    /**
     * A Compose node's texts as shown: its text, a field's typed text. A control that shows no text, as an icon
     * button, shows its role, numbered from the second of that role in its screen on: [Button], [Button 2].
     */
    private static List<String> texts(SemanticsNode node) {
        List<String> out = new ArrayList<>();
        List<?> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (Object t : texts) out.add(t.toString());
        Object typed = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
        if (typed != null && typed.toString().length() > 0) out.add(typed.toString());
        if (unnamed(node)) {
            int[] count = {0};
            numbered(node.getRoot().getSemanticsOwner().getUnmergedRootSemanticsNode(), node, role(node), count);
            out.add("[" + role(node) + (count[0] > 1 ? " " + count[0] : "") + "]");
        }
        return out;
    }

    /** Whether the node takes a click and neither it nor a node in it shows a text. */
    private static boolean unnamed(SemanticsNode node) {
        return node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && !hasText(node);
    }

    private static boolean hasText(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText()) || node.getConfig().contains(SemanticsProperties.INSTANCE.getEditableText())) return true;
        for (SemanticsNode child : node.getChildren()) if (hasText(child)) return true;
        return false;
    }

    private static String role(SemanticsNode node) {
        Object role = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getRole());
        return role == null ? "control" : role.toString();
    }

    /** Counts the unnamed nodes of the role from the first to the one given, in the tree's order; true once it is reached. */
    private static boolean numbered(SemanticsNode from, SemanticsNode node, String role, int[] count) {
        if (unnamed(from) && role(from).equals(role)) count[0]++;
        if (from.getId() == node.getId()) return true;
        for (SemanticsNode child : from.getChildren()) if (numbered(child, node, role, count)) return true;
        return false;
    }

    /** The view's or Compose node's place in its window: left, top, right, bottom. */
    private static float[] bounds(Object shown) {
        if (shown instanceof SemanticsNode) {
            androidx.compose.ui.geometry.Rect r = ((SemanticsNode) shown).getBoundsInWindow();
            return new float[] {r.getLeft(), r.getTop(), r.getRight(), r.getBottom()};
        }
        View v = (View) shown;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[] {at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
    }

    /**
     * Whether something drawn after the view (or the Compose node in it) shows at its centre, as a finger finds it: a
     * later sibling of it or of a parent up to the root, or one raised above it, that draws there.
     */
    private static boolean covered(Object shown, View view, View root) {
        float[] box = bounds(shown);
        float x = (box[0] + box[2]) / 2, y = (box[1] + box[3]) / 2;
        for (View child = view; child != root && child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            int at = parent.indexOfChild(child);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View other = parent.getChildAt(i);
                boolean later = other.getZ() > child.getZ() || other.getZ() == child.getZ() && i > at;
                if (later && draws(other, x, y)) return true;
            }
        }
        return false;
    }

    /** Whether the view shows at the point (window coordinates): it draws a pixel there that is not transparent (a view at alpha 0 draws none). */
    private static boolean draws(View v, float x, float y) {
        float[] box = bounds(v);
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0 || x < box[0] || y < box[1] || x >= box[2] || y >= box[3]) return false;
        Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pixel);
        canvas.translate(box[0] - x, box[1] - y);
        v.draw(canvas);
        return Color.alpha(pixel.getPixel(0, 0)) > 0;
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

    private static void perform(String step) throws Exception {
        View root = (dialog != null ? dialog.getWindow() : shown.getWindow()).getDecorView();
        if (step.equals("back")) {
            if (dialog != null) dialog.onBackPressed();
            else shown.onBackPressed();
        } else if (step.equals("allow") || step.equals("deny")) {
            if (asking == null) {
                System.out.println("(no permission request to answer)");
                return;
            }
            String[] permissions = asking.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            boolean allow = step.equals("allow");
            if (allow) shadowOf(shown.getApplication()).grantPermissions(permissions);
            int[] results = new int[permissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            System.out.println("(" + (allow ? "allowed: " : "denied: ") + String.join(", ", permissions) + ")");
            // the system's answer comes back as the request's result, which ends the activity's pending request
            Intent request = asking;
            asking = null;
            shadowOf(shown).receiveResult(request, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            if (state(shown) == Lifecycle.State.STARTED) controllerOf(shown).resume(); // the dialog is gone
        } else if (step.equals("sms")) {
            // the phone receives the SMS with the last code the server sent; the SMS retriever hands it to the app
            String code = running.lastSentCode;
            shown.sendBroadcast(new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                    .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, new com.google.android.gms.common.api.Status(0))
                    .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "code " + code),
                    com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
        } else if (step.startsWith("wait:")) {
            idle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:") || step.startsWith("longtap:")) {
            boolean longTap = step.startsWith("longtap:");
            String what = step.substring(step.indexOf(':') + 1);
            Object found = find(root, what);
            if (found == null) throw new AssertionError("nothing to tap: " + step);
            if (found instanceof SemanticsNode) {
                click((SemanticsNode) found, longTap, what);
                return;
            }
            View target = (View) found;
            if (!longTap) target = listening(target);
            while (!(longTap ? target.isLongClickable() : target.isClickable()) && target.getParent() instanceof View) target = (View) target.getParent();
            if (!target.isEnabled()) {
                System.out.println("(" + what + " is disabled: nothing happens)");
                return;
            }
            if (target instanceof EditText) target.requestFocus(); // a touch on a field focuses it
            if (longTap) target.performLongClick();
            else target.performClick();
        } else if (step.startsWith("scroll:")) {
            String[] parts = step.substring(7).split(":");
            Object found = find(root, parts[0]);
            View list = found instanceof SemanticsNode ? (View) ((SemanticsNode) found).getRoot() : (View) found;
            while (list != null && !(list instanceof ViewGroup && (list.canScrollVertically(1) || list.canScrollVertically(-1)))) {
                list = list.getParent() instanceof View ? (View) list.getParent() : null; // the list that holds the text
            }
            if (list == null) throw new AssertionError("nothing to scroll: " + step);
            int by = (parts.length > 1 && parts[1].equals("up") ? -1 : 1) * list.getHeight();
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(by);
            else list.scrollBy(0, by);
        } else if (step.startsWith("type:")) {
            Object field = field(root);
            if (field == null) throw new AssertionError("no text field on screen");
            if (field instanceof SemanticsNode) {
                SemanticsConfiguration config = ((SemanticsNode) field).getConfig();
                if (config.contains(SemanticsActions.INSTANCE.getRequestFocus())) config.get(SemanticsActions.INSTANCE.getRequestFocus()).getAction().invoke();
                config.get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString(step.substring(5), List.of(), List.of()));
                return;
            }
            ((EditText) field).requestFocus();
            ((EditText) field).setText(step.substring(5));
        } else if (step.startsWith("drag:")) {
            Object found = find(root, step.substring(5));
            if (found == null) throw new AssertionError("nothing to drag on: " + step);
            // a finger pressed on it, moved across it diagonally and lifted, as touch events through the window
            float[] box = bounds(found);
            Window.Callback window = dialog != null ? dialog : shown;
            long down = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float along = 0.2f + 0.06f * i;
                MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                        box[0] + (box[2] - box[0]) * along, box[1] + (box[3] - box[1]) * along, 0);
                window.dispatchTouchEvent(event);
                event.recycle();
                idle(20);
            }
        } else {
            throw new AssertionError("unknown step: " + step);
        }
    }

    /**
     * The control a finger reaches by its text or id: the first in the tree (a list's first row) that nothing drawn
     * over covers; a view, or a Compose node by a text the printout shows for it.
     */
    private static Object find(View root, String what) {
        return first(root, v -> v instanceof TextView && what.contentEquals(((TextView) v).getText())
                || v.getId() != View.NO_ID && name(v).equals("  #" + what), n -> texts(n).contains(what), root);
    }

    /** The text field typed into: the focused one, or else the first empty one (an EditText or a Compose field), not covered. */
    private static Object field(View root) {
        return first(root, v -> v instanceof EditText && (v.hasFocus() || ((EditText) v).length() == 0), n -> {
            SemanticsConfiguration config = n.getConfig();
            Object typed = SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getEditableText());
            return config.contains(SemanticsActions.INSTANCE.getSetText())
                    && (Boolean.TRUE.equals(SemanticsConfigurationKt.getOrNull(config, SemanticsProperties.INSTANCE.getFocused())) || typed == null || typed.toString().isEmpty());
        }, root);
    }

    /** The first shown view, or node of a Compose view, in the tree's order that passes its test and is not covered. */
    private static Object first(View v, Predicate<View> view, Predicate<SemanticsNode> node, View root) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (view.test(v) && !covered(v, v, root)) return v;
        if (v instanceof RootForTest) {
            SemanticsNode found = first(((RootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), node, v, root);
            if (found != null) return found;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object found = first(group.getChildAt(i), view, node, root);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode first(SemanticsNode node, Predicate<SemanticsNode> test, View compose, View root) {
        if (test.test(node) && !covered(node, compose, root)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = first(child, test, compose, root);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs the click (or long click) of the Compose node or of the one around it that takes it, unless it is disabled. */
    private static void click(SemanticsNode node, boolean longTap, String what) {
        SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key = longTap ? SemanticsActions.INSTANCE.getOnLongClick() : SemanticsActions.INSTANCE.getOnClick();
        while (node != null && !node.getConfig().contains(key)) node = node.getParent();
        if (node == null) throw new AssertionError("nothing to tap: " + what);
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) System.out.println("(" + what + " is disabled: nothing happens)");
        else node.getConfig().get(key).getAction().invoke();
    }
}
