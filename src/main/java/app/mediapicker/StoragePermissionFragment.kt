/*
 * Shows a screen asking for storage access, with a close button and an allow-access button. The
 * close button goes back. The allow-access button starts a permission check through
 * PriteNexInteractor, and permission results are forwarded back to that interactor. The public
 * methods grantAccess, denyAccess and setupButtons are not called inside this class; they record
 * the stored access flag or repoint the button.
 */
package app.mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentStoragePermissionBinding
import app.loading.DebouncedClickListener
import app.resources.StringResources
import app.viewmodel.BaseFragment
import di.gateway.Gateway
import events.EventBus
import feed.state.KeyboardHelper
import permission.StoragePermissionGrantedEvent

/**
 * Asks the user for access to the device storage.
 */
class StoragePermissionFragment : BaseFragment() {

    override fun insetViews(root: View): Array<View> =
        arrayOf(binding().contentLayout)

    private class AllowAccessClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            KeyboardHelper.openAppSettings()
        }
    }

    /**
     * Casts the shared rawBinding, so it is valid only after onCreateView has assigned it; calling
     * it earlier fails the cast.
     */
    private fun binding() = rawBinding as FragmentStoragePermissionBinding

    override fun onCreateView(
        layoutInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Stored in rawBinding so that binding() and the later lifecycle methods reach the same
        // inflated views.
        rawBinding = FragmentStoragePermissionBinding.inflate(layoutInflater)
        val rootView = binding().root

        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Runs after the super call and passes this fragment along with the result codes.
        PriteNexInteractor.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding()
        // Every button here is wrapped in DebouncedClickListener with the same 300L value.
        binding.closeButton.setOnClickListener(DebouncedClickListener(
            300L,
            onClickListener = object : View.OnClickListener {

                override fun onClick(v: View) {
                    requireActivity().onBackPressed()
                }
            }
        ))
        // The button is reset before its listener is attached.
        binding.allowAccessButton.reset()
        binding.allowAccessButton.setOnClickListener(DebouncedClickListener(300L, onClickListener = object : View.OnClickListener {

            override fun onClick(v: View) {
                // The label this@StoragePermissionFragment is needed because a plain this would be
                // the anonymous listener.
                PriteNexInteractor.grantAccessWithPermissionCheck(this@StoragePermissionFragment)
            }
        }))

        binding.cameraImageView.visibility = View.GONE
    }

    // Turns the allow-access button into a shortcut to the app settings
    fun setupButtons() {
        // Replaces the listener set in onViewCreated, so later taps open settings instead of
        // running the permission check again.
        binding().allowAccessButton.apply {
            text = getString(StringResources.openSettings)
            setOnClickListener(DebouncedClickListener(300L, onClickListener = AllowAccessClickListener()))
        }
    }

    fun grantAccess() {
        // Stores the flag, leaves the screen, and only then posts the granted event.
        Gateway.source.storageAccess().setAllowed(true)
        Gateway.source.appRouter().back(true)
        EventBus.post(StoragePermissionGrantedEvent())
    }

    /**
     * Unlike grantAccess, it only stores false, with no navigation and no event.
     */
    fun denyAccess() =
        Gateway.source.storageAccess().setAllowed(false)

    companion object {

        fun create() = StoragePermissionFragment()
    }
}
