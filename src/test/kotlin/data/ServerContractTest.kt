/*
 * Runs the app's ThreadApi, PostApi, ReactionApi and PersonApi wrappers against a stub server.
 * Every call goes through a Retrofit client signed in as one store person. The first test follows
 * a flow across two users: Ann makes a locked thread with her friend Bob and posts in it, Bob
 * reacts, and Bob's reads then show the post, his reaction, the thread's post count and the
 * friendship. The second test checks that a stranger's reads of a thread and a post fail with 404.
 */
package data

import app.mapping.PersonApi
import app.mapping.PostApi
import app.mapping.ReactionApi
import app.mapping.ThreadApi
import com.ellania.core.controller.PersonController
import com.ellania.core.controller.PostController
import com.ellania.core.controller.ReactionController
import com.ellania.core.controller.ThreadController
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import stubserver.StubServer
import telvirix.hello.core.model.content.EmojiType
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.post.CreateModel
import telvirix.hello.core.model.thread.MemberToAdd
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel
import telvirix.hello.core.model.user.PersonRelationStatus

/** The app's API wrappers against the stub server: a thread with a friend, a post in it, a reaction. */
class ServerContractTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and store, and
     * stop shuts the server down afterwards.
     */
    private val server = StubServer().apply { start(0) }

    @After
    fun stop() = server.stop()

    /**
     * Delegates to the StubServer.api extension, whose token depends only on the user id, so
     * building another client for the same user rewrites the same session entry.
     */
    private fun <T> api(userId: Long, type: Class<T>): T = server.api(userId, type)

    @Test
    fun threadPostAndReactionRoundTrip() = runBlocking {
        val ann = server.store.newPerson().apply { firstName = "Ann"; lastName = "Lee"; nickname = "ann" }
        val bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        server.store.befriend(ann.id, bob.id)

        val annThreads = ThreadApi(api(ann.id, ThreadController::class.java))
        val thread = annThreads.saveThread(
            ThreadCreateUpdateRequestModel(title = "Trip", isLocked = true, membersToAdd = listOf(MemberToAdd(bob.id)))
        )
        // Ann is filtered out, so the check holds whether or not the creator is listed among the
        // members.
        assertEquals(listOf(bob.id), thread.members.map { it.id }.filter { it != ann.id })
        assertTrue(thread.locked)

        val posted = PostApi(api(ann.id, PostController::class.java))
            .createPost(listOf(TextCaptionChunk(text = "hello")), thread.id, emptyList<CreateModel>())
        val bobPosts = PostApi(api(bob.id, PostController::class.java))
        // Bob reacts before reading the post, so his view of it should show his own LIKE in
        // impressions.mine.
        ReactionApi(api(bob.id, ReactionController::class.java)).addReaction(posted.id, EmojiType.LIKE)

        val seen = bobPosts.getPost(posted.id)
        assertEquals(TextCaptionChunk(text = "hello"), seen.captionChunks!!.single())
        assertEquals(mapOf("LIKE" to 1), seen.impressions.mine)
        assertEquals("Trip", seen.thread!!.title)
        assertEquals(1, ThreadApi(api(bob.id, ThreadController::class.java)).getThread(thread.id).postsCount)
        assertEquals(PersonRelationStatus.FRIEND, PersonApi(api(bob.id, PersonController::class.java)).getProfile(ann.id).relationStatus)
    }

    @Test
    fun strangersCannotReadAThreadOrItsPosts() = runBlocking {
        val ann = server.store.newPerson().apply { firstName = "Ann" }
        val eve = server.store.newPerson().apply { firstName = "Eve" }
        val thread = ThreadApi(api(ann.id, ThreadController::class.java)).saveThread(ThreadCreateUpdateRequestModel(title = "Mine"))
        val post = PostApi(api(ann.id, PostController::class.java)).createPost(listOf(TextCaptionChunk(text = "x")), thread.id, emptyList())
        // Each call is wrapped in runCatching. If Eve's read succeeded, exceptionOrNull would be
        // null and the cast would throw, so the test also fails in that case.
        val codes = listOf(
            runCatching { ThreadApi(api(eve.id, ThreadController::class.java)).getThread(thread.id) },
            runCatching { PostApi(api(eve.id, PostController::class.java)).getPost(post.id) }
        ).map { (it.exceptionOrNull() as HttpException).code() }
        assertEquals(listOf(404, 404), codes)
    }
}
