package settings;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import java.util.List;

import app.resources.ViewIds;
import hiddenposts.ProfileActionItem;
import postitems.PostItem;
import profilelist.ProfileAdapter;
import stubserver.Store;
import telvirix.hello.R;
import telvirix.hello.ui.main.TrueActivity;

/** The rules the profile and safety jobs rest on: the nickname cool-down, blocking and its undoing. */
public class SettingsRulesTest extends SettingsScreens {
    /** While the cool-down of the last nickname change runs, the editor keeps the field and its save disabled and says so. */
    @Test
    public void nicknameCooldown_editorDisabledWhileItRuns() throws Exception {
        startSignedIn(anna -> {
            anna.nickname = "ann";
            anna.nicknameChanged = System.currentTimeMillis();
        });
        assertTrue(await(() -> profile().getNicknameLockSeconds() > 0)); // the profile fetched at start
        View edit = route(new Intent().putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true)).requireView();
        View editor = opens(edit.findViewById(R.id.nicknameView)).requireView();
        idle();
        assertFalse(editor.findViewById(R.id.inputField).isEnabled());
        assertFalse(editor.findViewById(ViewIds.toolbarOptionButton).isEnabled());
        assertTrue(find(editor, v -> v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith("profile_cooldown_hint ")) != null); // with the time left
    }

    static List<?> items(View profile) {
        List<?> items = ((ProfileAdapter) ((RecyclerView) profile.findViewById(R.id.recyclerView)).getAdapter()).getItems();
        return items == null ? List.of() : items;
    }

    /** A blocked friend's posts are not shown; unblocked from the profile's menu, they show again. */
    @Test
    public void unblockedPersonsPosts_showAgain() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        startSignedIn();
        server.store.befriend(me, bob.id);
        server.store.newPost(Store.FRIENDS_THREAD, bob.id);
        server.store.settings(me).blocked.add(bob.id);
        View profile = route(new Intent().putExtra(TrueActivity.INTENT_PROFILE, bob.id)).requireView();
        assertTrue(await(() -> items(profile).stream().anyMatch(i -> i instanceof ProfileActionItem && ((ProfileActionItem) i).getProfile().isBlocked())));
        idle();
        assertTrue(items(profile).stream().noneMatch(i -> i instanceof PostItem));
        assertTrue(await(() -> {
            if (sheet(last.get()) == null) profile.findViewById(R.id.settingsButton).performClick();
            return sheet(last.get()) != null;
        }));
        press(sheet(last.get()), "option_unblock_user");
        assertTrue(await(() -> text(sheet(last.get()), "block_user_confirm") != null));
        press(sheet(last.get()), "block_user_confirm");
        assertTrue(await(() -> server.store.settings(me).blocked.isEmpty()));
        View again = route(new Intent().putExtra(TrueActivity.INTENT_PROFILE, bob.id)).requireView();
        assertTrue(await(() -> items(again).stream().anyMatch(i -> i instanceof PostItem)));
    }
}
