/*
 * Calls the API layer directly, with clients bound to a user id on the stub server and no UI
 * involved. Ann creates a locked thread with Bob and posts 25 times, and Bob reads the thread
 * through CtaFeedLoader. The first fetch returns 20 posts, newest first, followed by a CtaModel.
 * loadCtaItems then returns the other five, after which the loader's items hold all 25 posts and
 * no call to action. A further loadCtaItems call returns nothing.
 */
package feed

import app.mapping.ContainerApi
import app.mapping.PostApi
import app.mapping.ThreadApi
import com.ellania.core.controller.ContainerController
import com.ellania.core.controller.PostController
import com.ellania.core.controller.ThreadController
import data.api
import feed.state.CtaFeedLoader
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer
import telvirix.hello.core.model.content.caption.TextCaptionChunk
import telvirix.hello.core.model.feed.CtaModel
import telvirix.hello.core.model.feed.FeedItemType
import telvirix.hello.core.model.feed.PostFeedItemModel
import telvirix.hello.core.model.post.CreateModel
import telvirix.hello.core.model.thread.MemberToAdd
import telvirix.hello.core.model.thread.ThreadCreateUpdateRequestModel

/** A thread's feed read by a member from the stub server: newest posts first, a page of 20, then the rest after the call to action. */
class ThreadFeedPagingTest {
    private val server = StubServer().apply { start(0) }

    @After
    fun stop() = server.stop()

    /**
     * Each client sends requests as the given user, so Ann writes and Bob reads.
     */
    private fun <T> api(userId: Long, type: Class<T>): T = server.api(userId, type)

    private fun text(post: PostFeedItemModel) = (post.captionChunks!!.single() as TextCaptionChunk).text

    @Test
    fun memberPagesThroughTheThreadFeed() = runBlocking {
        val ann = server.store.newPerson().apply { firstName = "Ann"; lastName = "Lee"; nickname = "ann" }
        val bob = server.store.newPerson().apply { firstName = "Bob"; lastName = "Roe"; nickname = "bob" }
        server.store.befriend(ann.id, bob.id)
        val thread = ThreadApi(api(ann.id, ThreadController::class.java))
            .saveThread(ThreadCreateUpdateRequestModel(title = "Trip", isLocked = true, membersToAdd = listOf(MemberToAdd(bob.id))))
        val posts = PostApi(api(ann.id, PostController::class.java))
        // Posts are created oldest first, "post 1" through "post 25".
        for (i in 1..25) posts.createPost(listOf(TextCaptionChunk(text = "post $i")), thread.id, emptyList<CreateModel>())

        val feed = CtaFeedLoader(ContainerApi(api(bob.id, ContainerController::class.java)))
        // Bob reads the thread by its guid, not its numeric id.
        val first = feed.fetchFeedItems(thread.guid!!, FeedItemType.POST)
        val firstPosts = first.filterIsInstance<PostFeedItemModel>()
        assertEquals(20, firstPosts.size)
        // The first page runs from "post 25" down to "post 6".
        assertEquals("post 25", text(firstPosts.first()))
        assertTrue(first.last() is CtaModel)

        val rest = feed.loadCtaItems().filterIsInstance<PostFeedItemModel>()
        // The call to action yields the remaining posts, "post 5" down to "post 1".
        assertEquals((5 downTo 1).map { "post $it" }, rest.map(::text))
        val shown = feed.getItems()
        // Counting distinct ids checks that no post appears on both pages.
        assertEquals(25, shown.filterIsInstance<PostFeedItemModel>().map { it.id }.distinct().size)
        assertTrue(shown.none { it is CtaModel })
        // paging ends: no call to action left, nothing more is asked for
        assertEquals(0, feed.loadCtaItems().size)
        // 25 items in all means only posts remain once the call to action is consumed.
        assertEquals(25, feed.getItems().size)
    }
}
