package telvirix.hello.ui.feed.newfeed.comments

import animation.AnimationData
import app.composer.GifPickerViewModel
import app.di3.AppContainer
import app.feed.PostFeedViewModel
import app.mentions.ui.MentionsViewModel
import app.reactions.ReactionStateFactory
import app.reactions.ReactionsViewModel
import app.reactionsdata.ReactionsRepositoryFactory
import app.reactionsdomain.ReactionsInteractor
import app.stickerpicker.StickerPickerViewModel
import app.stickers.StickersInteractor
import app.sync.SyncSourceFactory
import app.viewmodel.MapViewModelFactory
import di.gateway.Gateway
import di.gateway.ServiceModule
import events.EventBus
import feed.CommentsRepository
import gif.picker.GifPickerInteractor
import javax.inject.Provider
import telvirix.hello.core.model.feed.PostFeedItemModel

/**
 * The graph of one post's comments screen: the post, its comments and their repository, the mention
 * suggestions of the post's thread, the reactions and sticker pickers, and the GIF picker the input
 * attaches from; viewModelFactory gives the screen's view models.
 */
class ConversationInteractor(
    private val post: PostFeedItemModel,
    private val pendingAction: AnimationData,
    private val gifPicker: GifPickerInteractor,
    private val showKeyboard: Boolean = false,
) {
    private val core = AppContainer.getAppComponent()
    private val postRepository = PostFeedViewModel(post, core.postAnalytics(), core.postApi(), EventBus, core.profileLiveModel(), core.containerApi())
    private val mentions: Gateway = ServiceModule(SyncSourceFactory.newInstance(core.getPersonSuggestApi()))
    private val stickers = StickersInteractor(core.stickersRepository())
    private val reactions = ReactionsInteractor(
        ReactionsRepositoryFactory.create(
            Provider { core.contentApi() }, Provider { core.reactionApi() }, Provider { core.containerApi() },
            Provider { core.reactionAnalytics() }, Provider { EventBus }, ReactionStateFactory.create(),
        ).get()
    )
    private val player = AppContainer.createComponent().playerViewModel()

    private val factory: MapViewModelFactory by lazy {
        MapViewModelFactory(
            mapOf(
                PostCommentsViewModel::class.java to Provider {
                    val comments = CommentsViewModel(
                        post, core.profileLiveModel(), postRepository,
                        CommentsRepository(post, core.containerApi(), core.getCommentApi(), core.postApi(), core.personApi(), EventBus),
                        EventBus, core.resourceProvider(), AppContainer.getPreferencesApi().autoplayPreferences,
                    )
                    // The input takes the focus (the keyboard shown) when the screen was opened to write.
                    PostCommentsViewModel(post, comments, core.router(), mentions, EventBus, pendingAction, showKeyboard, core.postAnalytics(), gifPicker, player, factory)
                },
                ReactionsViewModel::class.java to Provider { ReactionsViewModel(reactions, stickers) },
                StickerPickerViewModel::class.java to Provider { StickerPickerViewModel(stickers) },
                MentionsViewModel::class.java to Provider { MentionsViewModel(mentions) },
                GifPickerViewModel::class.java to Provider { GifPickerViewModel(gifPicker) },
            )
        )
    }

    fun viewModelFactory(): MapViewModelFactory = factory
}

/** What opens a post's comments screen: the post, the comment to go to, what to show there, whether to type at once. */
object PostCommentsArgs {
    @JvmStatic
    fun create(post: PostFeedItemModel, commentId: String?, animationData: AnimationData, showKeyboard: Boolean): ConversationInteractor =
        ConversationInteractor(
            post,
            if (commentId != null && animationData == AnimationData.None) AnimationData.OpenComment(commentId, showKeyboard) else animationData,
            gif.picker.GifPickerSourceImpl(app.media.RemoteDataSourceFactory.newInstance(AppContainer.getAppComponent().contentApi())),
            showKeyboard,
        )
}

/** The graph of a comments screen rebuilt after the app was restored: the post loaded again by its id. */
internal suspend fun AppContainer.createCommentsComponent(postId: Long): ConversationInteractor =
    PostCommentsArgs.create(getAppComponent().postApi().getPost(postId), null, AnimationData.None, false)

// The reactions view model under the names the comments screen calls (PopupViewModel is its alias).
internal val ReactionsViewModel.postsLiveData get() = confirmations
internal val ReactionsViewModel.eventTriggerLiveData get() = stickerEvents
internal val ReactionsViewModel.popupHandler get() = store
internal fun ReactionsViewModel.removePost(target: reactions.ReactionTarget) = confirm(target)
internal fun ReactionsViewModel.trackPost(target: reactions.ReactionTarget) = cancel(target)
