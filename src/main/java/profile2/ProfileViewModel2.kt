package profile2

import analytics2.ChatAnalytics
import analytics2.MediaAnalytics
import analytics2.PickerAnalytics
import analytics2.PostAnalytics
import analytics2.ProfileAnalytics
import analytics2.ReactionAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.comments.FeedController
import app.di3.AppContainer
import app.media.events.MediaSelectionEvent
import app.profile2.ProfileRepositoryImpl
import app.friends2.MutualFriendsFragment
import app.mediapicker.GalleryFragment
import app.messenger.conversation.ConversationListContract
import app.options.OptionsDialogFragment
import app.options.ProfileFeedItem
import app.pritenex.AppComponentApi
import app.pritenex.PriteNexFragment
import app.settings.SettingsComponent
import app.settings.SettingsFragment
import app.sheet.OptionsSheetArgs
import app.survey.NpsSurveyInteractor
import app.viewmodel.BaseViewModel
import datasource.ProfileDataSource
import events.EventBus
import kotlinx.coroutines.Dispatchers
import profile.ProfileComponent as FriendsOfProfileComponent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import logging.Logger
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.model.feed.CtaType
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.model.media.Picture
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.model.user.UserModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.transition.activity.ActivityTransition
import telvirix.hello.core.util.event.media.MediaTarget
import telvirix.hello.ui.messenger.conversation.ConversationComponent
import telvirix.hello.ui.messenger.conversation.ConversationFragment
import ui.friendlist.FriendsActionListeners
import java.io.File

/**
 * A profile screen (the profile tab, or another person's profile): the profile, its list (header,
 * friends, shared threads, bio, posts) with paging, the friend-request actions of its header, and
 * the ways out of it (settings, profile menu, friends, threads, photo picker).
 */
internal class ProfileViewModel2(
    val userId: Long,
    private val profileLiveModel: app.profile.ProfileLiveModel,
    private val useCase: ProfileFeedUseCase,
    private val conversationListContract: ConversationListContract,
    private val chatAnalytics: ChatAnalytics,
    private val pickerAnalytics: PickerAnalytics,
    private val reactionAnalytics: ReactionAnalytics,
    private val postAnalytics: PostAnalytics,
    private val profileAnalytics: ProfileAnalytics,
    private val eventBus: EventBus,
    private val router: AppRouter,
    private val npsSurveyInteractor: NpsSurveyInteractor,
    private val mediaAnalytics: MediaAnalytics,
    private val profileDataSource: ProfileDataSource,
) : BaseViewModel() {

    /** The post-row actions of the list and the paging hook of its scrolling. */
    class ProfileFeedController(val postActions: FeedController, val scrollHandler: (Int) -> Unit)

    /** The user's own profile; the "add photo" overlay shows only there. */
    val isFromProfile: Boolean = profileDataSource.isOwnProfile(userId)

    val profile: LiveData<ProfileModel> = useCase.profileFlow().filterNotNull().asLiveData(viewModelScope.coroutineContext)

    private val mutableLoading = MutableLiveData(true)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableThumbnails = MutableLiveData<List<Any>>()
    val thumbnails: LiveData<List<Any>> = mutableThumbnails

    /** The list's scroll offset saved when the view went away, restored into the header. */
    private val savedScroll = MutableLiveData(0)
    val savedScrollOffset: LiveData<Int> = savedScroll

    val feedController = ProfileFeedController(
        FeedController(
            onAuthorClick = { openProfile(it) },
            onCtaClick = { type -> if (type == CtaType.FETCH_MORE) loadMorePosts() },
            onPostClick = { position -> onPostShown(position) },
            onMentionClick = { openProfile(it) },
            onThreadClick = { openThread(it) },
        ),
        scrollHandler = { lastVisible -> if (lastVisible >= (mutableThumbnails.value?.size ?: 0) - PAGE_AHEAD) loadMorePosts() },
    )

    val friendsActionListeners = FriendsActionListeners(
        { openFriends() },
        { openFriends() },
        { thread: Any? -> (thread as? ThreadModel)?.let { openThread(it.id) } },
    )

    init {
        useCase.startCollecting()
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            useCase.loadProfile()
        }
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            useCase.observeFeed().collect {
                mutableThumbnails.postValue(it)
                mutableLoading.postValue(false)
            }
        }
        // The photo picked and cropped from the "add photo" overlay (its own request, so the edit screen's pick is not
        // taken twice) is uploaded as the picture, as the edit screen does; the profile then shows the new one.
        if (isFromProfile) viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // the picture's repository, as the edit screen's graph builds it
            val photos = AppContainer.appComponent.let { ProfileRepositoryImpl(it.mediaApi(), it.personApi(), profileLiveModel) }
            eventBus.events().filterIsInstance<MediaSelectionEvent>()
                .filter { it.target is MediaTarget.Profile && it.index == PHOTO_REQUEST }
                .collect { event ->
                    mutableLoading.postValue(true)
                    try {
                        photos.uploadFile(File((event.selected.first() as PendingModel.Media).filePath))
                    } catch (e: Exception) {
                        Logger.log(e)
                    } finally {
                        mutableLoading.postValue(false)
                    }
                }
        }
    }

    override fun onCleared() {
        useCase.reset()
        super.onCleared()
    }

    fun trackScreenView() = profileDataSource.trackScreenView(userId)

    fun reloadProfile() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            useCase.loadProfile()
            if (isFromProfile) profileDataSource.refreshOwnProfile()
        }
    }

    /** The next page of the profile's posts. */
    fun loadMorePosts() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { useCase.loadMorePosts() }
    }

    fun saveScroll(offset: Int) {
        savedScroll.value = offset
    }

    /** The header's action, as its icon shows the relation: one's own settings, a friend's chat (the message button), else a friend request. */
    fun onFriendsHeaderClick() {
        val person = profile.value
        when (person?.relationStatus) {
            PersonRelationStatus.MYSELF -> openSettings()
            PersonRelationStatus.FRIEND -> openChat(person)
            else -> viewModelScope.launch(Dispatchers.IO + exceptionHandler) { useCase.sendFriendRequest() }
        }
    }

    /** The conversation with the person (the server's, or a new one), in a screen of its own. */
    private fun openChat(person: ProfileModel) {
        viewModelScope.launch(exceptionHandler) {
            val picture = Picture(0, 0, 0, person.image.orEmpty(), person.thumbnail.orEmpty())
            val conversation = conversationListContract.createConversation(listOf(UserModel(person.id, person.fullName, person.nickname,
                person.firstName, person.lastName, picture, null, person.isOfficial)))
            chatAnalytics.trackChatScreenOpen("Other_user_profile_screen")
            router.openFullScreen(ConversationFragment.newInstance(ConversationComponent.create(conversation)))
        }
    }

    /** The header's request action: accepts the person's friend request. */
    fun onFriendRequestsHeaderClick() {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { useCase.acceptFriendRequest() }
    }

    /** A hidden post's row was tapped: the post is loaded again (shown once the user unhid it). */
    fun onHiddenPostClick(item: hiddenposts.HiddenPostItem) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { useCase.loadFeedPage(item.id) }
    }

    private fun onPostShown(position: Int) {
        val post = mutableThumbnails.value?.getOrNull(position) as? postitems.PostItem ?: return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) { useCase.onPostSelected(post.id) }
    }

    fun openSettings() {
        router.openNext(SettingsFragment.newInstance(SettingsComponent.holder.create()))
    }

    fun openProfileMenu() {
        val profile = profile.value ?: return
        router.openModalBottomSheet(OptionsDialogFragment.newInstance(OptionsSheetArgs.of(ProfileFeedItem.FourDotsProfileItem(profile))))
    }

    fun openProfileMediaPicker() {
        mediaAnalytics.trackGalleryScreenOpen("My_profile_screen")
        router.openFullScreen(GalleryFragment.newInstance(MediaTarget.Profile, 1, requestId = PHOTO_REQUEST), ActivityTransition.Push())
    }

    private fun openProfile(id: Long) {
        if (id == userId) return
        router.openNext(ProfileFragment2.newInstance(id))
    }

    private fun openThread(threadId: Long) {
        router.openFullScreen(PriteNexFragment.create(AppComponentApi.create(threadId), "Profile_screen"))
    }

    private fun openFriends() {
        val profile = profile.value ?: return
        viewModelScope.launch(Dispatchers.Main) {
            router.openNext(MutualFriendsFragment.newInstance(FriendsOfProfileComponent.FACTORY.create(profile)))
        }
    }

    private companion object {
        /** Paging starts when the last row shown is this close to the end of the list. */
        const val PAGE_AHEAD = 3

        /** The request id of the photo picked from the "add photo" overlay. */
        const val PHOTO_REQUEST = 1
    }
}
