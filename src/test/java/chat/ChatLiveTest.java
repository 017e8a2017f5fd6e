package chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.*;

import mainscreen.MainScreens;
import okhttp3.*;
import stubserver.Store;
import telvirix.hello.R;
import app.messenger.conversation.ConversationsListFragment;
import telvirix.hello.ui.feed.newfeed.MainFeedFragment;
import telvirix.hello.ui.messenger.conversation.ConversationFragment;
import telvirix.hello.ui.messenger.conversation.MessageInputView;

/** X2 (the rest) and X3: the chat list and a conversation from the feed's messenger button, live over the stub server's STOMP endpoint. */
public class ChatLiveTest extends MainScreens {
    private Store.Person bob;
    private Store.Conversation chat;
    private ActivityController<?> screen;

    private static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView text) all.add(text.getText().toString());
        if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) all.addAll(texts(group.getChildAt(i)));
        return all;
    }

    private static <T> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup group) for (int i = 0; i < group.getChildCount(); i++) {
            T found = first(group.getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(String s) {
        return "{\"type\":\"BLANK\",\"id\":1,\"caption\":[{\"type\":\"TEXT\",\"text\":\"" + s + "\"}],\"created\":0}";
    }

    /** Bob's call to the stub server (path after /hm/), with his session. */
    private void asBob(String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "hm/" + path))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString((bob.id + ":bob-token").getBytes()))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        assertEquals(200, HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode());
    }

    private void bobSends(String s) throws Exception {
        asBob("POST", "messenger/conversation/" + chat.id + "/message", "{\"contents\":[" + server.gson.toJson(text(s)) + "]}");
    }

    private ConversationsListFragment chatList() throws Exception {
        return chatList(() -> {});
    }

    /** Signed in with a friend, Bob, and their chat (his "hi" unread), then what [more] adds; the feed's messenger button: the list, once the realtime session listens. */
    private ConversationsListFragment chatList(Runnable more) throws Exception {
        startSignedIn(person -> {
            bob = server.store.newPerson();
            bob.firstName = "Bob";
            bob.lastName = "Roe";
            server.store.befriend(person.id, bob.id);
            server.sessions.put("bob-token", bob.id);
        });
        chat = server.store.newConversation(me, bob.id);
        server.store.newMessage(chat, bob.id, text("hi"));
        more.run();
        find(main.getSupportFragmentManager(), MainFeedFragment.class).requireView().findViewById(R.id.messengerButton).performClick();
        idle();
        ConversationsListFragment list = find(main.getSupportFragmentManager(), ConversationsListFragment.class);
        assertTrue(await(() -> texts(list.requireView()).contains("hi")));
        assertTrue(await(() -> server.socket.subscribed(me, "/user/queue/messenger/message")));
        return list;
    }

    /** The notifications the app has handled (shown or not). */
    private static int notifications() {
        Object flow = app.di3.AppContainer.getAppComponent().getNotificationHandler().getNotificationsFlow();
        return ((List<?>) ((kotlinx.coroutines.flow.StateFlow<?>) flow).getValue()).size();
    }

    private View row(ConversationsListFragment list) {
        return ((RecyclerView) list.requireView().findViewById(R.id.recyclerView)).getChildAt(0);
    }

    /** Taps the chat's row: the conversation opens in its own activity, its messages (the latest shown) loaded. */
    private ConversationFragment openChat(ConversationsListFragment list, String latest) throws Exception {
        row(list).findViewById(R.id.conversationOverlay).performClick();
        idle();
        assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Activity activity = follow(main);
        screen = last;
        ConversationFragment conversation = find(((FragmentActivity) activity).getSupportFragmentManager(), ConversationFragment.class);
        assertTrue(texts(conversation.requireView()).toString(), await(() -> texts(conversation.requireView()).contains(latest)));
        return conversation;
    }

    private void closeChat() {
        screen.get().finish(); // back: the host ends the chat, the list shows again
        idle();
    }

    /** X3: Bob's message through the server arrives live in the open chat (no banner for it), then in the list (a banner now). */
    @Test
    public void messageFromAnotherMember_arrivesLiveInOpenChatAndList() throws Exception {
        ConversationsListFragment list = chatList();
        ConversationFragment conversation = openChat(list, "hi");
        bobSends("are you there");
        assertTrue(await(() -> texts(conversation.requireView()).contains("are you there")));
        assertTrue(await(() -> notifications() == 1)); // its notification came and was handled
        assertFalse(texts(conversation.requireActivity().getWindow().getDecorView()).contains("Bob"));
        closeChat();
        assertTrue(texts(list.requireView()).contains("are you there"));
        bobSends("hello?");
        assertTrue(await(() -> texts(list.requireView()).contains("hello?")));
        assertTrue(await(() -> texts(main.getWindow().getDecorView()).contains("Bob")));
    }

    /** X3: the session is connected while the app is in front and signed in: it closes in the background and on sign-out. */
    @Test
    public void session_inFrontAndSignedInOnly() throws Exception {
        startSignedIn();
        assertTrue(await(() -> server.socket.online(me)));
        tabs.pause().stop();
        for (Activity shown : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
        }
        assertTrue(await(() -> !server.socket.online(me)));
        tabs.start().resume();
        assertTrue(await(() -> server.socket.online(me)));
        tap(R.id.profileButton);
        Fragment profile = inTab(R.id.profileTabContainer);
        assertTrue(await(() -> {
            if (profile.getView() != null) profile.getView().findViewById(R.id.settingsButton).performClick();
            return shownIn(main, R.id.fragmentContainer) instanceof app.settings.SettingsFragment;
        }));
        shownIn(main, R.id.fragmentContainer).requireView().findViewById(R.id.signOutButton).performClick();
        assertTrue(await(() -> !server.socket.online(me)));
    }

    /** X3: the server falls silent: the client's heart-beat check closes the socket and 5 s later the session connects again; so too the second time. */
    @Test
    public void heartbeatTimeout_reconnects() throws Exception {
        server.socket.heartbeats = false;
        ConversationsListFragment list = chatList();
        assertTrue(await(() -> !server.socket.online(me)) || await(() -> !server.socket.online(me)));
        assertTrue(await(() -> server.socket.connects.get(me) >= 2));
        assertTrue(await(() -> !server.socket.online(me)) || await(() -> !server.socket.online(me)));
        server.socket.heartbeats = true;
        java.util.function.BooleanSupplier back = () -> server.socket.connects.get(me) >= 3 && server.socket.subscribed(me, "/user/queue/messenger/message");
        assertTrue(await(back) || await(back));
        bobSends("back again");
        assertTrue(await(() -> texts(list.requireView()).contains("back again")));
    }

    /** X3: a chat listed before its first message (Ann, Bob and another): Bob's first message there shows in the list. */
    @Test
    public void firstMessageOfAListedChat_showsInTheList() throws Exception {
        Store.Conversation[] group = new Store.Conversation[1];
        ConversationsListFragment list = chatList(() -> group[0] = server.store.newConversation(me, bob.id, server.store.newPerson().id));
        asBob("POST", "messenger/conversation/" + group[0].id + "/message", "{\"contents\":[" + server.gson.toJson(text("hello")) + "]}");
        assertTrue(await(() -> texts(list.requireView()).contains("hello")));
    }

    /** X2: opening the chat marks it read: the row's and the feed button's unread marks follow, and light again on Bob's next message. */
    @Test
    public void markRead_unreadMarksFollow() throws Exception {
        ConversationsListFragment list = chatList();
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.unreadIndicator).getVisibility());
        openChat(list, "hi");
        assertTrue(await(() -> chat.readBy.contains(me)));
        closeChat();
        assertTrue(await(() -> row(list).findViewById(R.id.unreadIndicator).getVisibility() != View.VISIBLE));
        main.getOnBackPressedDispatcher().onBackPressed();
        View button = find(main.getSupportFragmentManager(), MainFeedFragment.class).requireView().findViewById(R.id.messengerButton);
        assertTrue(await(() -> !button.isActivated()));
        bobSends("one more");
        assertTrue(await(button::isActivated));
    }

    /** X2: the chat opens at its newest message; scrolled to the top, the page of older messages is loaded. */
    @Test
    public void olderMessages_pagedInOnScroll() throws Exception {
        ConversationsListFragment list = chatList();
        for (int i = 0; i < 60; i++) server.store.newMessage(chat, bob.id, text("m" + i));
        RecyclerView rows = openChat(list, "m59").requireView().findViewById(R.id.recyclerView);
        assertFalse(texts(rows).contains("m10"));
        assertTrue(await(() -> {
            rows.scrollToPosition(0);
            return texts(rows).contains("m0"); // of the older page (hi, m0-m9), at the top
        }));
    }

    /** X3, X2: Bob connects: he shows online in the list; his typing shows in the chat; Ann's typing reaches his connection; he leaves: offline in the chat's header. */
    @Test
    public void presence_typingShownBothWays() throws Exception {
        ConversationsListFragment list = chatList();
        List<String> bobHears = new java.util.concurrent.CopyOnWriteArrayList<>();
        WebSocket bobSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(server.messengerUrl()).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                bobHears.add(text);
            }
        });
        bobSocket.send("CONNECT\naccept-version:1.2\nlogin:" + bob.id + "\npasscode:bob-token\n\n\u0000");
        bobSocket.send("SUBSCRIBE\nid:1\ndestination:/user/queue/messenger/typing\n\n\u0000");
        assertTrue(await(() -> ((android.widget.ImageView) row(list).findViewById(app.resources.ResourceIds2.onlineIndicator)).getDrawable() != null));
        ConversationFragment conversation = openChat(list, "hi");
        asBob("GET", "messenger/conversation/" + chat.id + "/status", null);
        assertTrue(await(() -> texts(conversation.requireView()).contains("\u2022\u2022\u2022")));
        first(conversation.requireView(), MessageInputView.class).setText("on my way");
        assertTrue(await(() -> bobHears.stream().anyMatch(f -> f.startsWith("MESSAGE") && f.contains("\"conversation_id\":" + chat.id))));
        android.widget.ImageView badge = conversation.requireView().findViewById(resources.ViewIds.conversationIcon);
        assertNotNull(badge.getDrawable());
        bobSocket.close(1000, null);
        assertTrue(await(() -> badge.getDrawable() == null)); // the header follows his going offline
    }

    /** X2: Bob's typing shows its dots, which go 6 s later; his typing again shows them again. */
    @Test
    public void typingAgain_showsAgainAfterTheTimeout() throws Exception {
        ConversationFragment conversation = openChat(chatList(), "hi");
        for (int times = 0; times < 2; times++) {
            asBob("GET", "messenger/conversation/" + chat.id + "/status", null);
            assertTrue(await(() -> texts(conversation.requireView()).contains("\u2022\u2022\u2022")));
            assertTrue(await(() -> !texts(conversation.requireView()).contains("\u2022\u2022\u2022")));
        }
    }

    /** X3: Bob posts in Ann's pinned thread: its status comes live and the feed's strip marks the thread new; tapped, its mark goes (the local store written off the main thread). */
    @Test
    public void threadStatus_pinnedThreadMarkedNew() throws Exception {
        Store.Thread[] trip = new Store.Thread[1];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS); // the feed at once
        startSignedIn(ann -> {
            bob = server.store.newPerson();
            server.sessions.put("bob-token", bob.id);
            trip[0] = server.store.newThread(ann.id);
            trip[0].title = "Trip";
            trip[0].members.add(bob.id);
            trip[0].pinnedBy.add(ann.id);
        });
        assertTrue(await(() -> server.socket.subscribed(me, "/user/queue/thread-status/" + trip[0].id)));
        RecyclerView strip = inTab(R.id.feedTabContainer).requireView().findViewById(R.id.threadsRecyclerView);
        assertTrue(await(() -> texts(strip).contains("Trip")));
        // again if not shown: a list of the threads fetched before the post may be stored after its status, as read
        for (int posts = 0; posts < 3 && !markedNew(strip); posts++) {
            asBob("POST", "post", "{\"thread_id\":" + trip[0].id + ",\"caption\":[{\"text\":\"new\"}]}");
            await(() -> markedNew(strip));
        }
        assertTrue(markedNew(strip));
        View entry = find(strip, v -> v instanceof TextView && "Trip".contentEquals(((TextView) v).getText()));
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        assertTrue(await(() -> !markedNew(strip)));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("Logger").stream().noneMatch(log -> log.msg.contains("Cannot access database on the main thread")));
    }

    /** Whether the strip's row of Trip shows its new-activity mark. */
    private static boolean markedNew(RecyclerView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            View row = strip.getChildAt(i);
            if (texts(row).contains("Trip")) return row.findViewById(app.resources.R.id.badgeView).getVisibility() == View.VISIBLE;
        }
        return false;
    }

    private String lastSent() {
        Store.Message last = chat.messages.get(chat.messages.size() - 1);
        return last.authorId() == me ? last.content() : "";
    }

    /** X2: an emoji from the sticker sheet, a GIF from the picker (the photo: MediaJobsTest's chat editor test): each sent as Ann's message. */
    @Test
    public void sendsEmojiAndGif() throws Exception {
        ConversationFragment conversation = openChat(chatList(), "hi");
        FragmentManager screens = conversation.requireActivity().getSupportFragmentManager();
        MessageInputView input = first(conversation.requireView(), MessageInputView.class);
        assertTrue(input.getBinding().moreButton.isShown() && input.getBinding().optionsButton.isShown()); // stickers and GIFs
        input.getBinding().moreButton.performClick();
        idle();
        ArrayList<View> icons = new ArrayList<>();
        find(screens, stickers.StickerSheet.class).requireView().findViewsWithText(icons, "LIKE", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        icons.get(0).performClick();
        assertTrue(await(() -> lastSent().contains("\"emoji\":\"LIKE\"")));

        input.getBinding().optionsButton.performClick();
        idle();
        ViewGroup picker = first(find(screens, app.composer.ComposerFragment.class).requireView(), android.widget.LinearLayout.class);
        RecyclerView grid = (RecyclerView) picker.getChildAt(picker.getChildCount() - 1);
        assertTrue(await(() -> grid.getChildCount() > 1 && grid.getChildAt(0) instanceof android.widget.ImageView));
        grid.getChildAt(0).performClick();
        assertTrue(await(() -> lastSent().contains("\"url\":\"" + server.baseUrl() + "hm/upload/")));
        assertTrue(server.store.uploads.get(lastSent().replaceAll(".*hm/upload/([^\"]+).*", "$1")).name().startsWith("cat"));
    }
}
