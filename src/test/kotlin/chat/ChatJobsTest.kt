package chat

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di3.AppContainer
import app.messenger.conversation.ConversationsListFragment
import app.profile.ProfileLiveModel
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubhost.AppStart
import stubserver.Store
import stubserver.StubServer
import telvirix.hello.ui.messenger.conversation.ConversationFragment
import telvirix.hello.ui.messenger.conversation.MessageInputView
import java.time.Duration

/** X1, X2: from the feed's messenger button, the chat list, a conversation's messages, sending and reading them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
class ChatJobsTest {
    private val server = StubServer().apply { start(0); AppStart.pointAppAt(this) }
    private lateinit var ann: Store.Person
    private lateinit var bob: Store.Person
    private lateinit var chat: Store.Conversation

    @After
    fun stop() {
        AppStart.closeAll()
        server.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + mainscreen.MainScreens.PATIENCE_MILLIS
        while (!mainscreen.MainScreens.holds { done() } && System.currentTimeMillis() < end) { Thread.sleep(250); idle() }
        return mainscreen.MainScreens.holds { done() }
    }

    /** The activity started last, once one has been started (the server's answer may come after an idle). */
    private fun started() = waitFor { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }.let { AppStart.follow { idle() }!! }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> findIn(manager: FragmentManager, type: Class<T>): T? = manager.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else findIn(it.childFragmentManager, type)
    }

    private fun <T> shown(activity: Activity, type: Class<T>): T? = findIn((activity as FragmentActivity).supportFragmentManager, type)

    private fun <T : View> views(view: View, type: Class<T>): List<T> = (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList()

    private fun byId(root: View, name: String): View = root.findViewById<View>(root.resources.getIdentifier(name, "id", root.context.packageName))!!

    private fun text(s: String) = """{"type":"BLANK","id":1,"caption":[{"type":"TEXT","text":"$s"}],"created":0}"""

    /** Ann, signed in, with a chat with Bob ("hi"); the launcher, then the feed's messenger button: the chat list. */
    private fun chatList(before: () -> Unit = {}): Pair<Activity, ConversationsListFragment> {
        ann = server.store.newPerson().apply { firstName = "Ann"; lastName = "Lee"; nickname = "ann" }
        bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        chat = server.store.newConversation(ann.id, bob.id)
        server.store.newMessage(chat, bob.id, text("hi"))
        before()
        server.sessions["ann-token"] = ann.id
        AppContainer.getAppComponent().getProfileLiveModel().apply {
            setSession(ann.id, "Ann", "Lee", "ann", "ann-token", null, null)
            setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        AppStart.launch()
        idle()
        val main = started().get()
        val feed = findIn((main as FragmentActivity).supportFragmentManager, telvirix.hello.ui.feed.newfeed.MainFeedFragment::class.java)!!
        byId(feed.requireView(), "messengerButton").performClick()
        idle()
        val list = shown(main, ConversationsListFragment::class.java)!!
        assertTrue(texts(list.requireView()).toString(), waitFor { "Bob Roe" in texts(list.requireView()) })
        return main to list
    }

    /** Taps the chat's row: the conversation opens in its own activity. */
    private fun openChat(list: ConversationsListFragment): ConversationFragment {
        return opened(list).second
    }

    private fun opened(list: ConversationsListFragment): Pair<org.robolectric.android.controller.ActivityController<*>, ConversationFragment> {
        val rows = byId(list.requireView(), "recyclerView") as RecyclerView
        byId(rows.getChildAt(0), "conversationOverlay").performClick()
        idle()
        val next = started()
        return next to shown(next.get(), ConversationFragment::class.java)!!
    }

    /** X1, X2: a chat tapped in the list opens its conversation: its messages from the server, marked read; muted from the toolbar. */
    @Test
    fun chatList_opensAConversationWithItsMessages() {
        val (_, list) = chatList()
        val conversation = openChat(list)
        assertTrue(waitFor { "hi" in texts(conversation.requireView()) })
        assertTrue(waitFor { ann.id in chat.readBy })
        // the toolbar's option mutes the chat, on the server
        byId(conversation.requireView(), "toolbarOptionImage").performClick()
        assertTrue(waitFor { ann.id in chat.mutedBy })
    }

    /** X2: a text typed and sent is kept on the server, shown in the chat and, back in the list, as its last message. */
    @Test
    fun conversation_sendsAText() {
        val (_, list) = chatList()
        assertTrue("hi" in texts(list.requireView()))
        val (screen, conversation) = opened(list)
        assertTrue(waitFor { "hi" in texts(conversation.requireView()) })
        val input = views(conversation.requireView(), MessageInputView::class.java).single()
        input.setText("see you")
        idle()
        input.getBinding().sendButton.performClick()
        assertTrue(waitFor { chat.messages.size == 2 })
        assertEquals(ann.id, chat.messages[1].authorId())
        assertTrue(chat.messages[1].content(), "see you" in chat.messages[1].content())
        assertTrue(waitFor { "see you" in texts(conversation.requireView()) })
        screen.get().finish() // back: the host ends the chat, the list shows again
        // the row's preview: the own message's form (its text hidden in a resource)
        val own = list.getString(app.resources.StringResources.previewOwnText, "see you")
        assertTrue(texts(list.requireView()).toString(), waitFor { own in texts(list.requireView()) && "hi" !in texts(list.requireView()) })
    }

    /** X1: the new-chat action, a friend picked: the chat is made on the server and opens. */
    @Test
    fun newChat_withAPickedFriend() {
        lateinit var cleo: Store.Person
        val (_, list) = chatList {
            cleo = server.store.newPerson().apply { firstName = "Cleo"; lastName = "Fox"; nickname = "cleo" }
            server.store.befriend(ann.id, cleo.id)
        }
        byId(list.requireView(), "toolbarOptionImage").performClick()
        idle()
        val picker = shown(started().get(), app.friends.SelectFriendsFragment::class.java)!!
        val friends = byId(picker.requireView(), "friendsRecycleView") as RecyclerView
        assertTrue(waitFor { friends.childCount > 0 })
        (0 until friends.childCount).map { friends.getChildAt(it) }.single { "Cleo Fox" in texts(it).joinToString(" ") || "cleo" in texts(it) }.performClick()
        idle()
        assertTrue(waitFor { server.store.conversations.size == 2 })
        assertEquals(listOf(ann.id, cleo.id), server.store.conversations[2]!!.members.sorted())
        val opened = shown(started().get(), ConversationFragment::class.java)!!
        assertTrue(waitFor { "Cleo Fox" in texts(opened.requireView()) })
    }
}
