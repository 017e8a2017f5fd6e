/*
 * Persists pending posts as one Gson JSON array under a single key in private shared preferences
 * and mirrors every write into a state flow. Each read parses the stored string afresh and each
 * write rewrites the whole list, with the public methods synchronized on the instance so a
 * read-modify-write is not interleaved. Construction prunes succeeded and cancelled posts.
 */
package app.feed

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import app.reflect.TypeToken
import telvirix.hello.TrueApplication
import telvirix.hello.core.model.post.PendingPostModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PendingPostStore(app: Application, private val gson: Gson) {
    private val prefs = app.getSharedPreferences("prefs_pending_posts", Context.MODE_PRIVATE)
    /**
     * Created on first use and seeded from storage; writes emit through a coroutine on the app
     * scope, so collectors may see a new list after the writing method has returned.
     */
    private val flowLazy = lazy { MutableStateFlow(getPendingPosts()) }
    private fun getFlow() = flowLazy.value
    val postsFlow: Flow<List<PendingPostModel>> get() = getFlow()

    private companion object {
        private const val KEY_PENDING_POSTS = "pending_posts_json"
    }
    /**
     * Carries the generic list type Gson needs to build a List of PendingPostModel from the stored
     * JSON.
     */
    private class PendingPostListType : TypeToken<List<PendingPostModel>>()

    init {
        saveActivePosts()
    }

    // Drops finished and cancelled posts from storage.
    @Synchronized
    private fun saveActivePosts() {
        val posts = getPendingPosts().filterNot { it.state == PendingPostModel.State.SUCCEED || it.state == PendingPostModel.State.CANCELLED }
        prefs.edit().putString(KEY_PENDING_POSTS, gson.toJson(posts)).apply()
        TrueApplication.appScope().launch { getFlow().emit(posts) }
    }

    @Synchronized
    fun getPendingPosts(): List<PendingPostModel> = gson.fromJson(prefs.getString(KEY_PENDING_POSTS, "[]"), PendingPostListType().type)

    @Synchronized
    fun addPost(model: PendingPostModel) {
        // Appends without checking whether a post with the same internalId is already stored.
        val posts = getPendingPosts() + model
        prefs.edit().putString(KEY_PENDING_POSTS, gson.toJson(posts)).apply()
        TrueApplication.appScope().launch { getFlow().emit(posts) }
    }

    @Synchronized
    fun clearPosts() {
        // Clears every entry in this preferences file, not only the posts key.
        prefs.edit().clear().apply()
        TrueApplication.appScope().launch { getFlow().emit(emptyList()) }
    }

    @Synchronized
    fun findPostByInternalId(internalPostId: String): PendingPostModel? {
        return getPendingPosts().find { it.internalId == internalPostId }
    }

    @Synchronized
    fun getPostsByThread(guid: String): List<PendingPostModel> {
        return getPendingPosts().filter { it.threadGuid == guid }
    }

    @Synchronized
    fun removePosts(internalPostsIdsToRemove: Set<String>) {
        // An empty set returns before any write, emission or event.
        if (internalPostsIdsToRemove.isEmpty()) return
        val posts = getPendingPosts().filter { it.internalId !in internalPostsIdsToRemove }
        prefs.edit().putString(KEY_PENDING_POSTS, gson.toJson(posts)).apply()
        TrueApplication.appScope().launch { getFlow().emit(posts) }
        // One removal event is posted per requested id, whether or not a stored post had it.
        internalPostsIdsToRemove.forEach { events.EventBus.post(feedevents.PendingPostRemovedEvent(it)) }
    }

    @Synchronized
    fun updatePost(model: PendingPostModel) {
        val posts = getPendingPosts().toMutableList()
        val idx = posts.indexOfFirst { it.internalId == model.internalId }
        // An unknown internalId inserts nothing, yet the unchanged list is still written and
        // emitted.
        if (idx >= 0) posts[idx] = model
        prefs.edit().putString(KEY_PENDING_POSTS, gson.toJson(posts)).apply()
        TrueApplication.appScope().launch { getFlow().emit(posts) }
    }

    // The call forms of the pending-post DAO that PendingPostManager uses.
    fun getAll(): List<PendingPostModel> = getPendingPosts()
    fun findByInternalId(internalId: String): PendingPostModel? = findPostByInternalId(internalId)
    fun findByGuid(guid: String): List<PendingPostModel> = getPostsByThread(guid)
    fun update(model: PendingPostModel) = updatePost(model)
    fun deleteAll() = clearPosts()
}
