package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.util.*;

import app.di3.AppContainer;
import app.mediapicker.MediaPickerViewModel;
import mediamodel.MediaItem;
import mediasource.MediaProvider;
import telvirix.hello.R;
import telvirix.hello.core.model.post.*;
import telvirix.hello.core.util.event.media.MediaTarget;
import telvirix.hello.ui.media.camera.editing.DrawingView;

/** The rules D1-D4 rest on: which picks a gallery's limit allows, the editor's undo, the survey asked once. */
public class MediaRulesTest extends MediaScreens {
    /** How many picks of three the gallery refuses, with one camera capture already taken and room for two. */
    int refused(MediaTarget target) {
        List<PendingModel.Media> captured = List.of(new PendingModel.Media(MediaType.PHOTO,
                new File(context.getFilesDir(), "camera_tmp_image_1.jpg").getPath(), 4, 3));
        MediaPickerViewModel picker = new MediaPickerViewModel(new MediaProvider(context), AppContainer.getAppComponent().getAppRouter(), 2,
                captured, target, media.MediaComponent.create(target, 2, captured), AppContainer.getAppComponent().getMediaAnalytics(),
                events.EventBus.INSTANCE, AppContainer.getAppComponent().getResourceProvider());
        int[] refusals = {0};
        picker.getLimitReached().observeForever(unit -> refusals[0]++);
        for (String id : List.of("a", "b", "c")) {
            picker.toggleItem(new MediaItem(id, "/sdcard/" + id + ".jpg", false, 1, false, false, 0), 0);
            idle();
        }
        return refusals[0];
    }

    /** A post counts the camera's capture toward its limit (one more pick fits); the camera's own post does not (two fit). */
    @Test
    public void galleryLimit_postCountsCaptures_cameraPostDoesNot() {
        assertEquals(2, refused(new MediaTarget.Post(-2L)));
        assertEquals(1, refused(new MediaTarget.CameraPost(-2L)));
    }

    static void stroke(View canvas, float y) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 50, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_UP, 90, y, 0));
    }

    static boolean inked(DrawingView canvas, int y) {
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(drawn));
        return Color.alpha(drawn.getPixel(50, y)) > 0;
    }

    /** Undo takes back the last stroke only, then the one before; with none left it does nothing. */
    @Test
    public void editorUndo_takesBackTheLastStrokeOnly() {
        DrawingView canvas = new DrawingView(context, null);
        canvas.layout(0, 0, 100, 100);
        stroke(canvas, 20);
        stroke(canvas, 80);
        canvas.undo();
        assertEquals(List.of(true, false), List.of(inked(canvas, 20), inked(canvas, 80)));
        canvas.undo();
        canvas.undo();
        assertFalse(inked(canvas, 20));
    }

    /** The survey taken, the server no longer asks: the feed shown again has no survey call. */
    @Test
    public void survey_askedOnceOnly() throws Exception {
        beforeLaunch = person -> server.store.settings(person.id).surveyAsked = true;
        startWithPost("hello");
        View feed = shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class).requireView();
        assertTrue(await(() -> text(feed, "startSurveyLabel") != null));
        text(feed, "startSurveyLabel").performClick();
        assertTrue(await(() -> server.store.settings(me).surveyDismissed));
        tabs.pause().stop().destroy();
        stubhost.AppStart.launch();
        main = (telvirix.hello.ui.main.TrueActivity) follow(null);
        assertTrue(await(() -> row("hello") != null));
        assertNull(text(shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class).requireView(), "startSurveyLabel"));
    }
}
