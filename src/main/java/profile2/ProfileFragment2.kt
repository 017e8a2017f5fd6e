/*
 * Shows a user profile: a header with avatar, toolbar name and back and settings buttons, laid
 * over a RecyclerView that lists the profile's items through ProfileAdapter. ProfileViewModel2 and
 * FeedViewModel are built from one component chosen by user id, and the fragment mostly forwards
 * their LiveData into views and clicks back into them. Scroll events feed a StateFlow; once
 * scrolling settles, updateHeaderOutline decides whether the header is collapsed, fading the
 * toolbar in and dropping the button outlines. Lifecycle callbacks pair scroll listener
 * registration in onStart and onStop and drive the shared audio player, and the scroll offset
 * saved in onDestroyView is replayed when the view is rebuilt.
 */
package profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentProfileBinding
import app.di3.AppContainer
import app.feed.FeedViewModel
import telvirix.hello.core.model.user.PersonRelationStatus
import telvirix.hello.core.model.user.ProfileModel
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import telvirix.hello.ui.SpeedyLinearLayoutManager
import telvirix.hello.ui.media.view.MediaViewActivity
import postitems.PostItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.feed2.FeedOptions
import app.textfield.PathOutlineProvider
import profilelist.ProfileAdapter
import reactions.ReactionsBottomSheet as ReactionsSheet
import scroll.FeedScrollListener
import stickers.StickerContent
import stickers.StickerSheet as StickerDialog
import ui.theme.ThemedContent
import transform.CropTransformation
import transform.MaskTransformation
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.getScreenWidth
import util.screenWidthDp
import app.loading.setMargins
import app.loading.setPaddings
import java.lang.ref.WeakReference

class ProfileFragment2 : BaseFragment(), OnShowFragmentListener, TabNavigation.TabRootScreen {

    companion object {
        /**
         * hideBack defaults to false, so the back button shows unless the caller asks to hide it.
         */
        fun newInstance(userId: Long, hideBack: Boolean = false): ProfileFragment2 =
            ProfileFragment2().apply {
                arguments = Bundle().apply {
                    putLong("arg_user_id", userId)
                    putBoolean("hide_back", hideBack)
                }
            }
    }

    private val profileArgs by lazy {
        // Bundle.getLong returns 0 for a missing key rather than null, so the fallback to the
        // current user's id applies only when arguments itself is null.
        ProfileComponent.create(arguments?.getLong("arg_user_id") ?: AppContainer.instance.profileModel.userId)
    }
    /**
     * Both view models take the same factory from profileArgs, so they come from one shared
     * component.
     */
    private val profileViewModel2 by viewModels<ProfileViewModel2>(
        factoryProducer = { profileArgs.factory }
    )
    private val feedViewModel by viewModels<FeedViewModel>(
        factoryProducer = { profileArgs.factory }
    )

    /**
     * Created on first use in onViewCreated; it calls requireContext and resources, so it must not
     * be touched before the fragment is attached.
     */
    private val adapter by lazy {
        ProfileAdapter(
            profileModel = AppContainer.instance.profileModel,
            thumbnailsResources = FeedOptions(false, false, false, false, false, false),
            glide = Glide.with(this),
            glideTwin = RequestOptions()
                .centerCrop()
                .override(resources.getDimensionPixelOffset(telvirix.hello.R.dimen.big_corners_radius))
                .transform(CropTransformation(), MaskTransformation(telvirix.hello.R.drawable.ic_corners_mask_double_square))
                .error(telvirix.hello.R.drawable.ic_corners_mask_double_square)
                .placeholder(telvirix.hello.R.drawable.thumbnail_placeholder),
            glideAvatar = RequestOptions()
                .centerCrop()
                .error(telvirix.hello.R.drawable.ic_profile_photo)
                .placeholder(telvirix.hello.R.drawable.ic_profile_photo),
            audioPlayer = profileArgs.audioPlayer,
            feedController = WeakReference(profileViewModel2.feedController),
            feedState = WeakReference(feedViewModel.feedState),
            onFriendHeaderItemClick = { profileViewModel2.onFriendsHeaderClick() },
            onFriendRequestHeaderItemClick = { profileViewModel2.onFriendRequestsHeaderClick() },
            friendsActionListeners = profileViewModel2.friendsActionListeners,
            onMediaClickListener = ::openMedia,
            onHiddenPostClick = { profileHiddenPostItem -> profileViewModel2.onHiddenPostClick(profileHiddenPostItem) },
            context = requireContext(),
        ).also {
            // Runs once, when the adapter is first built, and picks the screen name by comparing
            // the viewed user with the current user.
            feedViewModel.trackScreenView(if (profileViewModel2.userId == AppContainer.instance.profileModel.userId) "My_profile_screen" else "Other_user_profile_screen")
        }
    }
    /**
     * Passes list scrolls to the feed controller's scroll handler; attached in onStart and
     * detached in onStop.
     */
    private val headerItem by lazy { FeedScrollListener(profileViewModel2.feedController.scrollHandler) }

    private fun openMedia(post: PostItem, pos: Int) {
        // Prefers the author's media over the post's own and returns quietly when both are null.
        val media = (post.author?.media ?: post.media) ?: return
        // The media and start position are set before the activity flow opens, so they are in
        // place when it starts.
        MediaViewActivity.setMedia(media, pos)
        AppContainer.instance.router.openFlow(MediaViewActivity::class, true)
    }

    private var bottomSheet: BottomSheetDialog? = null

    /**
     * The unchecked cast throws when viewBinding is null, so this is usable only while the view
     * exists; updateHeaderOutline uses a safe cast instead.
     */
    private val binding: FragmentProfileBinding
        get() = viewBinding as FragmentProfileBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentProfileBinding.inflate(inflater)
        viewBinding = binding
        return binding.root
    }
    override fun getStatusBarViews(root: View): Array<View> = arrayOf(binding.toolbarView)
    override fun getScrollingView(): View = binding.recyclerView
    override fun onNavigationBarInset(margin: Int) {
        binding.recyclerView.setPaddings(bottom = bottomInset())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            settingsButton.setImageResource(if (profileArgs.userId == AppContainer.instance.profileModel.userId) telvirix.hello.R.drawable.ic_profile_settings else telvirix.hello.R.drawable.ic_profile_settings_arrow)
            settingsButton.outlineProvider = outlineProvider
            // Clicks within 300 ms are debounced, and a click is ignored until a profile has
            // loaded; the viewer's own profile opens settings, any other opens the profile menu.
            settingsButton.setOnClickListener(DebouncedClickListener(300L) {
                val profile = profileViewModel2.profile.value
                if (profile != null) {
                    if (profile.relationStatus == PersonRelationStatus.MYSELF)
                        profileViewModel2.openSettings()
                    else
                        profileViewModel2.openProfileMenu()
                }
            })
            // When arguments is null the comparison is null == false, which is false, so the
            // button is hidden.
            backImageButton.isVisible = arguments?.getBoolean("hide_back") == false
            backImageButton.outlineProvider = outlineProvider
            backImageButton.setOnClickListener(DebouncedClickListener(300L) { requireActivity().onBackPressed() })
            // Top inset for the list. For example, a getScreenWidth of 1080 and a dpToPx(10f) of
            // 30 give 1050, and antiTwinkle gets the same margin so the two stay aligned.
            val height = (requireContext().getScreenWidth() - dpToPx(10f)).toInt()
            recyclerView.setPaddings(top = height)
            antiTwinkle.setMargins(top = height)
            recyclerView.layoutManager = SpeedyLinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            profileViewModel2.loading.observe(viewLifecycleOwner) {
                binding.progressLayout.isVisible = it
            }
            profileViewModel2.profile.observe(viewLifecycleOwner) { profile: ProfileModel ->
                toolbarView.title = profile.fullName
                toolbarView.setOfficial(profile.isOfficial)
                Glide.with(this@ProfileFragment2).load(profile.image).centerCrop().into(avatarImageView)
            }

            profileViewModel2.thumbnails.observe(viewLifecycleOwner) {
                // Every thumbnails emission is handed to the adapter as a whole.
                adapter.submit(it)
            }
            profileViewModel2.savedScrollOffset.observe(viewLifecycleOwner) {
                // Duration 0 restores the collapsed or expanded header without animating when the
                // view is recreated.
                updateHeaderOutline(it, duration = 0)
            }
            feedViewModel.reactionTarget.observe(viewLifecycleOwner) {
                // The first callback opens the sticker dialog for the reaction target; the second
                // forwards picked media to the feed view model with false.
                ReactionsSheet(this@ProfileFragment2).show({
                    StickerDialog.newInstance(profileArgs.factory, StickerContent.from(it)).show(parentFragmentManager, null)
                }, {
                    feedViewModel.onMediaPicked(it, false)
                })
            }
            feedViewModel.stickerContent.observe(viewLifecycleOwner) { stickers: StickerContent ->
                StickerDialog.newInstance(profileArgs.factory, stickers).show(parentFragmentManager, null)
            }
            // The header outline follows the scroll offset once scrolling settles
            viewLifecycleOwner.lifecycleScope.launch { scrollState.debounce(210).collect { updateHeaderOutline(recyclerView.computeVerticalScrollOffset()) } }
            // The add-photo overlay is composed only when the view model reports isFromProfile;
            // otherwise the view is GONE and gets no content.
            composeView.visibility = if (profileViewModel2.isFromProfile) View.VISIBLE else View.GONE
            if (profileViewModel2.isFromProfile) {
                composeView.setContent {
                    ThemedContent {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Anchored top-end with a top padding of screenWidthDp minus 48 dp, so
                            // the label sits near the lower edge of the header; scrollListener
                            // shifts composeView by each dy to keep it moving with the list.
                            Text(
                                text = stringResource(telvirix.hello.R.string.mobile_profile_add_photo),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = screenWidthDp() - 48.dp, end = 12.dp)
                                    .background(MaterialTheme.colors.surface.copy(alpha = 0.5f), MaterialTheme.shapes.small)
                                    .clickable {
                                        profileViewModel2.openProfileMediaPicker()
                                    }
                                    .padding(8.dp),
                                color = MaterialTheme.colors.onSurface,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }

    }

    override fun onShow(visible: Boolean) {
        when (visible) {
            // On becoming visible the player is released, a view is tracked and the profile
            // reloads; on hiding, playback only pauses.
            true -> {
                profileArgs.audioPlayer.release()
                profileViewModel2.trackScreenView()
                profileViewModel2.reloadProfile()
            }

            false -> {
                profileArgs.audioPlayer.pausePlayback()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listeners are added here and removed in onStop, so a restart never registers them twice.
        profileArgs.audioPlayer.release()
        profileViewModel2.trackScreenView()
        binding.recyclerView.addOnScrollListener(headerItem)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onReselect() {
        // Asks for more posts, then smooth-scrolls to the top.
        profileViewModel2.loadMorePosts()
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onStop() {
        // Any open bottom sheet is dismissed and cleared before the listeners are removed and
        // playback pauses.
        bottomSheet?.dismiss()
        bottomSheet = null
        binding.recyclerView.apply {
            removeOnScrollListener(headerItem)
            removeOnScrollListener(scrollListener)
        }

        profileArgs.audioPlayer.pausePlayback()
        super.onStop()
    }

    override fun onDestroyView() {
        profileArgs.audioPlayer.stopPlayback()
        // Saved before super.onDestroyView while the binding still exists; savedScrollOffset later
        // replays it into updateHeaderOutline.
        profileViewModel2.saveScroll(binding.recyclerView.computeVerticalScrollOffset())
        super.onDestroyView()
    }

    /**
     * Initialised at construction while scrollState is declared below it; scrollState is read only
     * inside onScrolled, after construction has finished.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // StateFlow drops equal values, so only real offset changes restart the debounce.
            scrollState.value = recyclerView.computeVerticalScrollOffset()
            binding.composeView.translationY -= dy
        }
    }

    /**
     * Starts at 0, and a StateFlow gives a new collector its current value, so the debounced
     * collector updates the header once about 210 ms after the view is created, even with no
     * scroll.
     */
    private val scrollState = MutableStateFlow(0)

    /**
     * The header counts as collapsed once scrollY exceeds avatar height plus toolbar height; for
     * example, with a 1050 px avatar and a 150 px toolbar it collapses past 1200. Collapsed drops
     * the button outlines and fades the toolbar to alpha 1; otherwise the buttons keep the outline
     * and the toolbar fades to 0.
     */
    private fun updateHeaderOutline(scrollY: Int, duration: Long = 200L) {
        (viewBinding as? FragmentProfileBinding)?.apply {
            if (ViewCompat.isLaidOut(avatarImageView) && !avatarImageView.isLayoutRequested) {
                val collapsed = scrollY > avatarImageView.height + toolbarView.height
                backImageButton.outlineProvider = if (collapsed) null else outlineProvider
                settingsButton.outlineProvider = if (collapsed) null else outlineProvider
                toolbarView.animate().alpha(if (collapsed) 1f else 0f).setDuration(duration)
            } else {
                // Before the avatar has a measured height the check would be meaningless, so it
                // waits for the next layout pass.
                avatarImageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed at once so the check runs a single time per deferred call.
                        v.removeOnLayoutChangeListener(this)
                        val collapsed = scrollY > avatarImageView.height + toolbarView.height
                        backImageButton.outlineProvider = if (collapsed) null else outlineProvider
                        settingsButton.outlineProvider = if (collapsed) null else outlineProvider
                        toolbarView.animate().alpha(if (collapsed) 1f else 0f).setDuration(duration)
                    }
                })
            }
        }
    }

    /**
     * One instance is shared by the back and settings buttons and restored to both when the header
     * expands.
     */
    private val outlineProvider = PathOutlineProvider(2)
}
