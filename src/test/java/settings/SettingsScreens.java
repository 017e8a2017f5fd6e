package settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.*;
import android.widget.TextView;
import androidx.fragment.app.*;
import org.robolectric.RuntimeEnvironment;
import java.io.*;

import app.settings.SettingsFragment;
import mainscreen.MainScreens;
import telvirix.hello.R;

/** The settings tests' user: the main screens' user, with the settings screen, the screens a tap opens, texts and sheets. */
abstract class SettingsScreens extends MainScreens {
    /** The profile tab's settings button opens the settings screen (once the profile is loaded). */
    SettingsFragment settings() throws Exception {
        tap(R.id.profileButton);
        assertTrue(await(() -> {
            Fragment profile = inTab(R.id.profileTabContainer);
            if (profile != null && profile.getView() != null) profile.getView().findViewById(R.id.settingsButton).performClick();
            return shownIn(main, R.id.fragmentContainer) instanceof SettingsFragment;
        }));
        return (SettingsFragment) shownIn(main, R.id.fragmentContainer);
    }

    /** Taps the view; returns the screen of the activity it starts. */
    Fragment opens(View tapped) throws Exception {
        tapped.performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shownIn(follow(main), R.id.fragmentContainer);
    }

    /** The first shown text view with the text, or null. */
    protected static View text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks what listens around the text (shown, and enabled). */
    static void press(View root, String text) {
        View v = text(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        assertTrue(text + " enabled", v.isEnabled());
        v.performClick();
        idle();
    }

    /** A finger's tap on the middle of the view: the view on top there takes it. */
    static void touch(View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        target.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The sheet (a dialog fragment) the activity shows last, or null. */
    static View sheet(Activity activity) {
        View shown = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.getView() != null) shown = f.getView();
        }
        return shown;
    }

    /** A picture in the device's storage. */
    File photo() throws IOException {
        File photo = new File(context.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }
}
