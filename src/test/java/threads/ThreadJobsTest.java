package threads;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.ViewModelProvider;
import app.pritenex.PriteNexFragment;
import app.pritenex.PriteNexViewModel;
import mainscreen.MainScreens;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.core.model.thread.ThreadModel;
import telvirix.hello.ui.main.TrueActivity;

/** T1-T3, threads: from the manifest's launcher with a stored session, against the stub server. */
public class ThreadJobsTest extends MainScreens {
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return all;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** T2: the thread route opens the thread's feed: its posts shown, marked read, pinned and unpinned from the header. */
    @Test
    public void t2_threadFeedShowsPosts_marksRead_pins() throws Exception {
        startSignedIn();
        Store.Thread trip = server.store.newThread(server.store.newPerson().id);
        trip.title = "Trip";
        trip.members.add(me);
        Store.Post post = server.store.newPost(trip.id, trip.creatorId);
        post.caption.add(Map.of("text", "first day"));
        Fragment thread = route(new Intent().putExtra(TrueActivity.INTENT_CODE, trip.id));
        assertTrue(thread instanceof PriteNexFragment);
        assertTrue(await(() -> texts(thread.requireView()).contains("first day")));
        assertTrue(await(() -> post.readBy.contains(me)));
        View pin = find(thread.requireView(), RecyclerView.class).getChildAt(0).findViewById(R.id.postOverlay);
        PriteNexViewModel shown = new ViewModelProvider(thread).get(PriteNexViewModel.class);
        pin.performClick();
        assertTrue(await(() -> trip.pinnedBy.contains(me)));
        // tapped again once the screen holds the thread as pinned (the pinned list is stored anew after the server's answer)
        assertTrue(await(() -> {
            List<ThreadModel> held = shown.getThreads().getValue();
            if (!held.isEmpty() && held.get(0).getPinned()) pin.performClick();
            return !trip.pinnedBy.contains(me);
        }));
    }
}
