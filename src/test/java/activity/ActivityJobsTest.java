package activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.robolectric.Robolectric;
import java.time.Instant;
import java.util.*;

import activityfeed.ActivityFragment;
import mainscreen.MainScreens;
import profile2.ProfileFragment2;
import telvirix.hello.R;
import telvirix.hello.notifications.PushMessagingService;
import telvirix.hello.ui.peoplepicker.PeoplePickerFragment;

/** F6 the activity tab, N1-N2 pushes, R1 profiles: from the manifest's launcher, signed in, against the stub server. */
public class ActivityJobsTest extends MainScreens {
    private long nextId = 100;

    /** The server keeps an entry in the user's activity list (newest last), as its push carries it. */
    private Map<String, Object> kept(String type, long target, String title) {
        Map<String, Object> entry = new HashMap<>(Map.of("id", nextId++, "type", type, "objId", String.valueOf(target),
                "title", title, "body", "", "created", Instant.now().toString(), "read", false));
        server.store.activities.computeIfAbsent(me, k -> new ArrayList<>()).add(entry);
        return entry;
    }

    private void push(Map<String, Object> entry) {
        Map<String, String> data = new HashMap<>();
        entry.forEach((k, v) -> data.put(k, String.valueOf(v)));
        Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private RecyclerView list() {
        return inTab(R.id.activityTabContainer).requireView().findViewById(R.id.recyclerView);
    }

    private int rows() {
        RecyclerView.Adapter<?> adapter = list().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void f6_activityTab_listsPagesRefreshesOnPush_rowsAndInviteRoute() throws Exception {
        startSignedIn();
        long bob = server.store.newPerson().id;
        for (int i = 0; i < 25; i++) kept("FRIEND_CONFIRM", bob, "entry " + i);
        tap(R.id.activityButton);
        assertTrue(inTab(R.id.activityTabContainer) instanceof ActivityFragment);
        // a day header and the first page of 20
        assertTrue(await(() -> rows() == 21));
        list().scrollToPosition(20);
        list().scrollBy(0, 10);
        // the rest, then the end spacer
        assertTrue("" + rows(), await(() -> rows() == 27));

        Map<String, Object> request = kept("FRIEND_REQUEST", bob, "new request");
        push(request);
        assertTrue(await(() -> rows() == 21));

        list().scrollToPosition(1);
        idle();
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(await(() -> Boolean.TRUE.equals(request.get("read"))));
        Fragment profile = route(null);
        assertTrue(profile instanceof ProfileFragment2);
        assertEquals(bob, profile.requireArguments().getLong("arg_user_id"));

        back();
        inTab(R.id.activityTabContainer).requireView().findViewById(R.id.inviteFriendsButton).performClick();
        idle();
        assertTrue(inSheet() instanceof PeoplePickerFragment);
    }
}
