/*
 * Exercises media flows from the signed-in launcher: camera photos and videos and gallery picks
 * reach the post composer through the media editor, edits are saved to the device or sent to a
 * chat, GIFs are searched and posted, videos play in the viewer and in the feed, and a survey
 * prompt and a copy-link button act. Results are checked in two places: the composer view model's
 * media list, read through picked, and the stub server's store of posts, uploads, messages and
 * settings. A screen change is followed by await or idle, and activities a tap starts are built
 * with follow before their fragments are read.
 */
package media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.otaliastudios.cameraview.CameraView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.io.File;
import java.util.*;

import app.camera.CameraFragment;
import app.composer.ComposerFragment;
import app.composer2.PostCreateFragment;
import app.crop.*;
import app.di3.AppContainer;
import app.media.events.MediaSelectionEvent;
import app.mediapicker.*;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.post.*;
import telvirix.hello.core.util.event.media.MediaTarget;

/** D1-D4, media and devices: from the launcher, signed in, on the stub server; the camera is the host's (CameraDevice). */
public class MediaJobsTest extends MediaScreens {
    /**
     * Returns an empty list while the composer is null, detached or not added, so await conditions
     * can poll it before the composer exists without throwing.
     */
    static List<PendingModel> picked(PostCreateFragment composer) {
        if (composer == null || composer.isDetached() || !composer.isAdded()) return List.of();
        // ViewModelProvider on the composer as owner yields the view model instance already scoped
        // to that fragment, so this reads the composer's own media list.
        return new androidx.lifecycle.ViewModelProvider(composer).get(app.composer2.PostComposerViewModel.class).getMediaList().getValue();
    }

    /** The camera tab's screen, the camera open. */
    CameraFragment camera() throws Exception {
        // Granted before launch, so opening the camera raises no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        startSignedIn();
        tap(R.id.cameraButton);
        Activity screen = follow(main);
        CameraFragment camera = shown(screen, CameraFragment.class);
        // No capture is attempted until the CameraView reports itself opened.
        assertTrue(await(((CameraView) in(camera, R.id.cameraView))::isOpened));
        return camera;
    }

    /** The editor shown over the camera: published, the camera's screens close, the tabs show again. */
    void publish(CameraFragment camera) throws Exception {
        // The activity is taken from the camera fragment up front; the editor is shown in this
        // same activity, and its finishing is what signals that publishing is done.
        Activity screen = camera.requireActivity();
        // Done is clicked only once the editor is resumed, not merely attached.
        assertTrue(await(() -> shown(screen, MediaEditFragment.class) != null && shown(screen, MediaEditFragment.class).isResumed()));
        in(shown(screen, MediaEditFragment.class), R.id.doneButton).performClick();
        assertTrue(await(screen::isFinishing));
        // back resets last to the main screen once the camera activity has finished.
        back();
    }

    /** D1, D2: the camera tab takes a photo, then records a video; each goes through the editor into the composer. */
    @Test
    public void d1_camera_photoAndVideo_throughEditor_toComposer() throws Exception {
        CameraFragment camera = camera();
        in(camera, R.id.captureButton).performClick();
        publish(camera);
        assertTrue(await(() -> picked(shown(main, PostCreateFragment.class)).size() == 1));
        PendingModel.Media photo = (PendingModel.Media) picked(shown(main, PostCreateFragment.class)).get(0);
        // The captured photo arrives as a single PHOTO item of 800 by 600.
        assertEquals(List.of(MediaType.PHOTO, 800, 600), List.of(photo.getType(), photo.getWidth(), photo.getHeight()));

        // The second round reopens the camera from its tab; permissions and sign-in carry over
        // from the first round.
        tap(R.id.cameraButton);
        camera = shown(follow(main), CameraFragment.class);
        View capture = in(camera, R.id.captureButton);
        // A long click starts recording, and the ACTION_UP dispatched below ends it.
        capture.performLongClick();
        assertTrue(await(((CameraView) in(camera, R.id.cameraView))::isTakingVideo));
        capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        publish(camera);
        // anyMatch rather than a size check, since the composer now holds the earlier photo as
        // well as the video.
        assertTrue(await(() -> picked(shown(main, PostCreateFragment.class)).stream().anyMatch(m -> ((PendingModel.Media) m).isVideo())));
    }

    /** D1: the composer's gallery asks for storage access (refused, then given), lists the device's media by album; the pick reaches the composer. */
    @Test
    public void d1_gallery_permissionThenAlbums_pickToComposer() throws Exception {
        // Two pictures of 40 by 30 and 30 by 40, plus a three-byte file standing in the clip's
        // place in the media rows.
        File a = picture("a.jpg", 40, 30), b = picture("b.jpg", 30, 40), clip = new File(context.getCacheDir(), "clip.mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[] {1, 2, 3});
        // Three device media rows: both pictures in the Camera album, the clip in Trips.
        mediaStore(new Object[] {1, a.getPath(), 7, "Camera", 3}, new Object[] {2, b.getPath(), 7, "Camera", 2}, new Object[] {3, clip.getPath(), 8, "Trips", 1});
        startSignedIn();
        PostCreateFragment composer = composer();
        in(composer, R.id.galleryButton).performClick();
        Activity screen = follow(main);
        assertTrue(await(() -> shown(screen, StoragePermissionFragment.class) != null));
        StoragePermissionFragment ask = shown(screen, StoragePermissionFragment.class);
        // Set before the first request is answered; the refusal that follows must leave the same
        // permission screen in place, which assertSame checks.
        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_MEDIA_IMAGES, true);
        in(ask, R.id.allowAccessButton).performClick();
        answer(screen, false);
        idle();
        assertSame(ask, shown(screen, StoragePermissionFragment.class));
        in(ask, R.id.allowAccessButton).performClick();
        answer(screen, true);
        // After access is granted, the gallery first lists all three items across both albums.
        assertTrue(await(() -> shown(screen, GalleryFragment.class) != null && count(shown(screen, GalleryFragment.class), R.id.mediaList) == 3));

        GalleryFragment gallery = shown(screen, GalleryFragment.class);
        in(gallery, R.id.folderButton).performClick();
        idle();
        ((View) text(in(gallery, R.id.folderList), "Trips").getParent()).performClick();
        assertTrue(await(() -> count(gallery, R.id.mediaList) == 1));
        ((RecyclerView) in(gallery, R.id.mediaList)).getChildAt(0).performClick();
        in(gallery, R.id.folderButton).performClick();
        idle();
        ((View) text(in(gallery, R.id.folderList), "Camera").getParent()).performClick();
        assertTrue(await(() -> count(gallery, R.id.mediaList) == 2));
        ((RecyclerView) in(gallery, R.id.mediaList)).getChildAt(1).performClick();
        idle();
        in(gallery, R.id.doneButton).performClick();
        assertTrue(await(screen::isFinishing));
        back();
        assertTrue(await(() -> picked(composer).size() == 2));
        // The composer keeps the pick order: the clip from Trips, then b from Camera.
        assertEquals(List.of(clip.getPath(), b.getPath()), picked(composer).stream().map(m -> ((PendingModel.Media) m).getFilePath()).toList());
    }

    /**
     * Sends one touch gesture: down at the first x,y pair, a move for each following pair and up
     * at the last pair, at times 0, 10 and 20 ms. For example, 10,10,100,100,200,150 gives down at
     * 10,10, moves to 100,100 and 200,150, and up at 200,150. At least one pair is required.
     */
    static void stroke(View canvas, float... xy) {
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** The editor of a photo the composer holds (tap on its thumbnail). */
    MediaEditFragment editor(PostCreateFragment composer, File photo) throws Exception {
        // Posting a MediaSelectionEvent on the app's event bus puts the photo into the composer as
        // a pick would, with the picture's own 60 by 40 size.
        AppContainer.getAppComponent().getEventBus().post(new MediaSelectionEvent(new MediaTarget.Post(-2L),
                List.of(new PendingModel.Media(MediaType.PHOTO, photo.getPath(), 60, 40))));
        assertTrue(await(() -> ((RecyclerView) in(composer, R.id.mediaList)).getChildCount() == 1));
        ((RecyclerView) in(composer, R.id.mediaList)).getChildAt(0).performClick();
        // Tapping the thumbnail starts the editor's activity; the wait lasts until that start is
        // recorded, so follow has something to build.
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity screen = follow(main);
        MediaEditFragment editor = shown(screen, MediaEditFragment.class);
        // Edits start only after the source image has loaded into its view.
        assertTrue(await(() -> ((ImageView) in(editor, R.id.sourceImageView)).getDrawable() != null));
        return editor;
    }

    /** D2: the editor draws, adds a text and a sticker; done saves the result file, which replaces the photo in the composer and is what is posted. */
    @Test
    public void d2_editor_drawTextSticker_resultToComposer() throws Exception {
        File photo = picture("beach.jpg", 60, 40);
        startSignedIn();
        PostCreateFragment composer = composer();
        MediaEditFragment editor = editor(composer, photo);
        in(editor, R.id.drawButton).performClick();
        // Three points: down at 10,10, moves to 100,100 and 200,150, up at 200,150.
        stroke(in(editor, R.id.drawingCanvas), 10, 10, 100, 100, 200, 150);
        in(editor, R.id.drawDoneButton).performClick();
        in(editor, R.id.addTextButton).performClick();
        idle();
        ((TextView) find(in(editor, R.id.overlayViewsContainer), v -> v instanceof TextOverlayView)).setText("Hi");
        in(editor, R.id.stickersButton).performClick();
        idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.stickers_recycler_view)).getChildAt(0).performClick();
        idle();
        // Two overlays, the text and the sticker; the drawn stroke is not counted among the
        // container's children.
        assertEquals(2, ((ViewGroup) in(editor, R.id.overlayViewsContainer)).getChildCount());
        Activity screen = editor.requireActivity();
        in(editor, R.id.doneButton).performClick();
        assertTrue(await(screen::isFinishing));
        back();
        assertTrue(await(() -> ((PendingModel.Media) picked(composer).get(0)).getResultFilePath() != null));
        PendingModel.Media edited = (PendingModel.Media) picked(composer).get(0);
        // The original path stays as the file path, while the edit lives in a separate, non-empty
        // result file.
        assertEquals(photo.getPath(), edited.getFilePath());
        assertTrue(new File(edited.getResultFilePath()).length() > 0);
        // Still one item: the edited result replaced the photo rather than adding a second entry.
        assertEquals(1, picked(composer).size());
        in(composer, R.id.postButton).performClick(); // posted: the edited result goes up, not the original
        assertTrue(await(() -> !server.store.posts.isEmpty()));
        Map<String, Object> posted = server.store.posts.values().iterator().next().media.get(0);
        // The posted media's guid leads to an upload named like the result file, not like
        // beach.jpg.
        assertEquals(new File(edited.getResultFilePath()).getName(), server.store.uploads.get((String) posted.get("guid")).name());
    }

    /** D2: the editor's Save stores the edited picture among the device's images once the media permissions are given; refused, a toast. */
    @Test
    public void d2_editor_save_storesThePictureAmongTheDevicesImages() throws Exception {
        // No rows given: the device store starts empty, so the single insert checked below comes
        // from Save.
        mediaStore();
        startSignedIn();
        MediaEditFragment editor = editor(composer(), picture("beach.jpg", 60, 40));
        in(editor, R.id.drawButton).performClick();
        stroke(in(editor, R.id.drawingCanvas), 10, 10, 100, 100);
        in(editor, R.id.drawDoneButton).performClick();
        in(editor, R.id.saveButton).performClick();
        // The refused request ends in a toast with this text, and nothing is stored.
        answer(editor.requireActivity(), false);
        idle();
        assertEquals("permissions_required", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        in(editor, R.id.saveButton).performClick();
        answer(editor.requireActivity(), true);
        // After the grant, exactly one insert is made and its stored file is non-empty.
        assertTrue(await(() -> inserted.size() == 1 && stored(inserted.get(0)).length() > 0));
        assertTrue(inserted.get(0).toString().startsWith(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        // The stored file decodes as a bitmap, so the saved bytes are a picture.
        assertNotNull(android.graphics.BitmapFactory.decodeFile(stored(inserted.get(0)).getPath()));
        // The refusal's toast is the only one shown, so a successful save shows none.
        assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());
    }

    /** D2: a chat's gallery opens the picked photo in the editor; drawn on and sent, the edited result is uploaded and sent to that chat. */
    @Test
    public void d2_editor_chatPhoto_editedResultSentToChat() throws Exception {
        File photo = picture("sea.jpg", 60, 40);
        mediaStore(new Object[] {1, photo.getPath(), 7, "Camera", 1});
        // Media read access is granted up front, so the chat's gallery opens without a permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        startWithPost("hello");
        Store.Conversation chat = server.store.newConversation(me, server.store.newPerson().id);
        // The other member is made a friend; the chat then holds one message whose caption reads
        // hi, used to find its row in the list.
        server.store.befriend(me, chat.members.get(1));
        server.store.newMessage(chat, chat.members.get(1), "{\"type\":\"BLANK\",\"id\":1,\"caption\":[{\"type\":\"TEXT\",\"text\":\"hi\"}],\"created\":0}");
        tap(R.id.messengerButton);
        View list = shown(main, app.messenger.conversation.ConversationsListFragment.class).requireView();
        assertTrue(await(() -> text(list, "hi") != null));
        // The row's overlay view takes the tap that opens the conversation activity.
        find(list, v -> v.getId() == R.id.conversationOverlay).performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity conversation = follow(main);
        assertTrue(await(() -> shown(conversation, telvirix.hello.ui.messenger.conversation.ConversationFragment.class).getView() != null));
        View camera = find(conversation.getWindow().getDecorView(), v -> v instanceof telvirix.hello.ui.messenger.conversation.MessageInputView)
                .findViewById(resources.ViewIds.attachIcon);
        assertTrue(camera.isShown()); // the chat's input: camera and stickers beside the GIFs
        camera.performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // follow is given the conversation, so that activity is returned if the tap starts
        // nothing.
        Activity screen = follow(conversation);
        assertTrue(await(() -> shown(screen, GalleryFragment.class) != null && ((RecyclerView) in(shown(screen, GalleryFragment.class), R.id.mediaList)).getChildCount() == 1));
        ((RecyclerView) in(shown(screen, GalleryFragment.class), R.id.mediaList)).getChildAt(0).performClick();
        // Picking the one listed photo opens the editor in the same activity, and the edits wait
        // for its image to load.
        assertTrue(await(() -> shown(screen, MediaEditFragment.class) != null && ((ImageView) in(shown(screen, MediaEditFragment.class), R.id.sourceImageView)).getDrawable() != null));
        MediaEditFragment editor = shown(screen, MediaEditFragment.class);
        in(editor, R.id.drawButton).performClick();
        stroke(in(editor, R.id.drawingCanvas), 10, 10, 100, 100);
        in(editor, R.id.drawDoneButton).performClick();
        idle();
        in(editor, R.id.doneButton).performClick();
        // The chat's last message, not just any message, must carry the PHOTO type.
        assertTrue(await(() -> !chat.messages.isEmpty() && chat.messages.get(chat.messages.size() - 1).content().contains("\"PHOTO\"")));
        // The upload name's tmp_image_result_ prefix marks the edited result as what was sent,
        // rather than sea.jpg.
        assertTrue(server.store.uploads.values().stream().anyMatch(u -> u.name().startsWith("tmp_image_result_")));
    }

    /** D3: the composer's GIF picker lists the trending categories' GIFs, searches; the picked GIF is posted with its guid. */
    @Test
    public void d3_gifPicker_searchPick_postedWithItsGuid() throws Exception {
        startSignedIn();
        PostCreateFragment composer = composer();
        in(composer, R.id.gifButton).performClick();
        // The picker shows a trending category named dogs before any search is typed.
        assertTrue(await(() -> shown(main, ComposerFragment.class) != null && text(shown(main, ComposerFragment.class).requireView(), "dogs") != null));
        View picker = shown(main, ComposerFragment.class).requireView();
        ((EditText) find(picker, v -> v instanceof EditText)).setText("wag");
        // The GIF grid is told apart from other lists by its staggered grid layout manager.
        RecyclerView grid = (RecyclerView) find(picker, v -> v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() instanceof androidx.recyclerview.widget.StaggeredGridLayoutManager);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() > 0)); // the GIF found, the end row
        idle(); // laid out anew
        grid.getChildAt(0).performClick();
        assertTrue(await(() -> picked(shown(main, PostCreateFragment.class)).size() == 1));
        in(shown(main, PostCreateFragment.class), R.id.postButton).performClick();
        assertTrue(await(() -> !server.store.posts.isEmpty()));
        Map<String, Object> gif = server.store.posts.values().iterator().next().media.get(0);
        // The picked GIF is posted by guid, and that guid leads to the stub's upload named dog
        // wag.
        assertEquals("dog wag", server.store.uploads.get((String) gif.get("guid")).name());
        assertEquals("GIF", gif.get("type"));
    }

    /** D3: a post's video opens the media viewer from the feed; its player is built on the video's address and asked to play. */
    @Test
    public void d3_viewer_videoPlaysThroughExoPlayer() throws Exception {
        // The stub server keeps a three-byte upload and serves it under its id as the post's
        // video.
        Store.Upload clip = server.store.keepUpload("clip.mp4", "video/mp4", new byte[] {1, 2, 3});
        startWithPost("movie", Map.of("type", "VIDEO", "guid", clip.id()));
        // The video's thumbnail is an ImageView without an id that has a click listener.
        find(row("movie").findViewById(R.id.mediaContainer), v -> v instanceof ImageView && v.getId() == View.NO_ID && v.hasOnClickListeners()).performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity viewer = follow(main);
        assertTrue(viewer instanceof telvirix.hello.ui.media.view.MediaViewActivity);
        com.google.android.exoplayer2.ui.StyledPlayerView page = (com.google.android.exoplayer2.ui.StyledPlayerView)
                find(viewer.getWindow().getDecorView(), v -> v instanceof com.google.android.exoplayer2.ui.StyledPlayerView);
        assertTrue(await(() -> page.getPlayer() != null && page.getPlayer().getPlayWhenReady()));
        // The player plays the server's upload address: base URL, then hm/upload/, then the clip's
        // id.
        assertEquals(server.baseUrl() + "hm/upload/" + clip.id(), page.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    /** D3: the feed's autoplay: a post's video that shows plays on the rows' shared player, muted. */
    @Test
    public void d3_feedVideo_playsWhenShown() throws Exception {
        Store.Upload clip = server.store.keepUpload("clip.mp4", "video/mp4", new byte[] {1, 2, 3});
        beforeLaunch = person -> { // posts after the video's, so that the feed scrolls
            for (String day : List.of("day 1", "day 2")) server.store.newPost(Store.FRIENDS_THREAD, person.id).caption.add(new HashMap<>(Map.of("text", day)));
        };
        startWithPost("movie", Map.of("type", "VIDEO", "guid", clip.id()));
        // The row's parent is the feed's list, which the wait below scrolls.
        RecyclerView list = (RecyclerView) row("movie").getParent();
        assertTrue(await(() -> { // scrolled a little at a time until the row shows whole
            View row = row("movie");
            // Scrolls by the gap between the row's bottom and the list's bottom, clamped to 40 px
            // a step. For example, a bottom at 900 in a 720 px list scrolls 40 down, a bottom at
            // 700 scrolls 20 up, and a missing row does not scroll.
            list.scrollBy(0, row == null ? 0 : Math.max(-40, Math.min(40, row.getBottom() - list.getHeight())));
            return playing(row("movie")) != null;
        }));
        com.google.android.exoplayer2.Player player = playing(row("movie"));
        assertEquals(server.baseUrl() + "hm/upload/" + clip.id(), player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Volume 0 means the feed's autoplay is muted.
        assertEquals(0f, player.getVolume(), 0f);
    }

    /** The player a row's video view shows, once asked to play. */
    static com.google.android.exoplayer2.Player playing(View row) {
        View view = row == null ? null : find(row, v -> v instanceof com.google.android.exoplayer2.ui.StyledPlayerView);
        com.google.android.exoplayer2.Player player = view == null ? null : ((com.google.android.exoplayer2.ui.StyledPlayerView) view).getPlayer();
        // Returns null unless the row has a player view whose player is set to play, so a paused
        // or absent player reads the same as none.
        return player != null && player.getPlayWhenReady() ? player : null;
    }

    /** D4: the server asks for the NPS survey (a call to action atop the feed); taken, the server is told and the survey page opens. */
    @Test
    public void d4_npsSurvey_askedTakenSent() throws Exception {
        // The server's settings ask for the survey before launch, so the feed shows its prompt.
        beforeLaunch = person -> server.store.settings(person.id).surveyAsked = true;
        startWithPost("hello");
        View feed = shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class).requireView();
        assertTrue(await(() -> text(feed, "startSurveyLabel") != null));
        text(feed, "startSurveyLabel").performClick();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // Taking the survey starts a VIEW intent, opening the survey page outside the app.
        assertEquals(android.content.Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The server is told of the survey through its dismissed flag.
        assertTrue(server.store.settings(me).surveyDismissed);
    }

    /** D4: the thread's copy-link button puts the thread's invite link on the clipboard (ClipboardProvider). */
    @Test
    public void d4_clipboard_threadLinkCopied() throws Exception {
        beforeLaunch = person -> {
            Store.Thread trip = server.store.newThread(person.id);
            trip.title = "Trip";
            server.store.newPost(trip.id, person.id).caption.add(new HashMap<>(Map.of("text", "in trip")));
            // Setting the last thread id makes the feed open on the Trip thread, whose post
            // startWithPost then waits for.
            AppContainer.INSTANCE.getPreferencesApi().getFeedPreferences().setLastThreadId(trip.id);
        };
        startWithPost("in trip");
        View feed = shown(main, telvirix.hello.ui.feed.newfeed.MainFeedFragment.class).requireView();
        assertTrue(await(() -> find(feed, v -> v.getId() == R.id.copyLinkButton) != null));
        find(feed, v -> v.getId() == R.id.copyLinkButton).performClick();
        android.content.ClipboardManager clipboard = context.getSystemService(android.content.ClipboardManager.class);
        assertTrue(await(clipboard::hasPrimaryClip));
        // The copied text is an https invite link on the local stub server's host, with any port
        // and a non-empty path after /invite/.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().matches("https://127.0.0.1:\\d+/invite/.+"));
    }
}
