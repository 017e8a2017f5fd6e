/*
 * Shows one user's profile. onCreateView inflates the binding and stores it through setBinding.
 * onViewCreated then observes the ViewModel's profileData and actionState to fill in the texts,
 * image and action button. The scroll view writes its offset into scrollState, and a debounced
 * collector on the view lifecycle fades the top-bar name in or out. newInstance must set component
 * before the view is created, because the viewModels factory reads it on first access.
 */
package profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentLiteProfileBinding
import app.loading.DebouncedClickListener
import app.loading.setMargins
import app.loading.setPaddings
import app.resources.ResourceIds
import app.resources.StringResources
import app.textfield.PathOutlineProvider
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment() {

    companion object Factory {

        @Suppress("MagicNumber")
        const val spacing = 8

        /**
         * component is assigned after construction, which works because the viewModels delegate
         * below is lazy and reads component only on first use.
         */
        fun newInstance(component: SelectionComponent): ProfileFragment {
            return ProfileFragment().also { it.component = component }
        }
    }

    /**
     * Created on first access through the factory that component supplies. If component is still
     * uninitialized at that point, the lateinit access throws.
     */
    private val viewModel: ProfileViewModel by viewModels { component.viewModelFactory() }

    private val outlineProvider = PathOutlineProvider()

    /**
     * Casts the binding that onCreateView stored through setBinding, so it is only usable between
     * onCreateView and view destruction.
     */
    private val binding: FragmentLiteProfileBinding
        get() = rawBinding as FragmentLiteProfileBinding

    /**
     * Adds the inset on top of the back button's current top margin, so an inset of 24 on a margin
     * of 8 gives 32, while the name text gets the inset as plain top padding.
     */
    override fun applyTopInset(top: Int) {
        binding.topBarUserNameTextView.setPaddings(
            0, top, 0, 0
        )

        binding.backButton.setMargins(
            top = top + ((binding.backButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        )
    }

    /**
     * insetContainer is the single view returned to BaseFragment for inset handling.
     */
    override fun getInsetViews(root: View): Array<View> {
        return arrayOf(binding.insetContainer)
    }

    /**
     * Holds the latest vertical scroll offset; the scroll listener writes it and the debounced
     * collector reads it.
     */
    private val scrollState =
        MutableStateFlow(0)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLiteProfileBinding.inflate(inflater).also {
        setBinding(it)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        binding.backButton.outlineProvider = outlineProvider

        binding.backButton.setOnClickListener(DebouncedClickListener(300L) {
            requireActivity().onBackPressed()
        })

        /**
         * Get profile data from viewModel and process it.
         */
        viewModel.profileData.observe(viewLifecycleOwner) { profile ->
            binding.run {
                topBarUserNameTextView.text = profile.fullName
                fullNameTextView.text = profile.fullName

                fullNameTextView.setIconEnabled(profile.isOfficial)

                // The formatted text is assigned even when nickname is null; the view is hidden in
                // that case.
                nicknameTextView.isVisible = profile.nickname != null
                nicknameTextView.text = resources.getString(StringResources.nicknameFormat, profile.nickname)

                cityTextView.isVisible = profile.address != null
                cityTextView.text = profile.address

                // The actionState observer checks isOfficial again, so the button stays hidden for
                // official profiles whichever LiveData emits first.
                actionImageView.isVisible = !profile.isOfficial

                if (profile.bio != null) {
                    bioContainer.visibility = View.VISIBLE

                    bioTextView.text = profile.bio
                } else {
                    bioContainer.visibility = View.GONE
                }

                Glide.with(this@ProfileFragment)
                    .load(profile.image)
                    .centerCrop()
                    .into(profileImageView)
            }
        }

        viewModel.actionState.observe(viewLifecycleOwner) { action ->
            when (action) {
                RequestAction.ADD -> {
                    binding.actionImageView.setImageResource(ResourceIds.addFriendIcon)
                    // profileData may not have arrived yet; `!= true` treats a null value as not
                    // official, so the icon is shown.
                    binding.actionImageView.isVisible = viewModel.profileData.value?.isOfficial != true
                    binding.actionImageView.setOnClickListener(DebouncedClickListener(300L) {
                        viewModel.onActionClick()
                    })
                }

                RequestAction.ACCEPT -> {
                    binding.actionImageView.setImageResource(ResourceIds.acceptRequestIcon)
                    binding.actionImageView.isVisible = viewModel.profileData.value?.isOfficial != true
                    binding.actionImageView.setOnClickListener(DebouncedClickListener(300L) {
                        viewModel.onActionClick()
                    })
                }

                RequestAction.PENDING -> {
                    binding.actionImageView.setImageResource(ResourceIds.pendingRequestIcon)
                    // PENDING only disables clicks and leaves visibility as previously set.
                    binding.actionImageView.isClickable = false
                }

                else -> {
                    binding.actionImageView.isVisible = false
                }
            }
        }

        // setup scroll handler
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView,
                                                       _: Int, scrollY: Int,
                                                       _: Int, _: Int ->
            scrollState.value = scrollY
        }

        // The collection is tied to the view lifecycle, and debounce(260L) passes a value only
        // after scrolling has paused for 260 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            scrollState
                .debounce(260L)
                .collect {
                    // show the top bar name once the profile image is scrolled past
                    var profileImageEnd = binding.profileImageView.height -
                        binding.topBarView.height -
                        (binding.topBarUserNameTextView.height)

                    binding.topBarUserNameTextView
                        .animate()
                        .alpha((if (it > profileImageEnd) 1F else 0F))
                        .setDuration(250)
                }
        }
    }

    /**
     * Assigned only in newInstance.
     */
    private lateinit var component: SelectionComponent

}
