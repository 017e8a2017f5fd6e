/*
 * Shows a screen whose one button opens this app's own store listing. onCreate inflates the layout
 * binding and stores it in retainedData, and the binding getter casts it back from there.
 */
package telvirix.hello.ui.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import binding.ActivityForceUpdateBinding
import app.loading.DebouncedClickListener
import app.shell.BaseActivity
import telvirix.hello.core.ui.navigation.EmptyLocalRouter
import telvirix.hello.core.ui.navigation.LocalRouter

class ForceUpdateActivity : BaseActivity() {

    /**
     * The cast throws if retainedData is null or holds another type, so read this only after
     * onCreate assigns it.
     */
    private val binding: ActivityForceUpdateBinding
        get() = retainedData as ActivityForceUpdateBinding

    override fun localRouter(): LocalRouter = EmptyLocalRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before setContentView, because binding.root reads retainedData.
        retainedData = ActivityForceUpdateBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Clicks are debounced by 300 ms.
        binding.updateAppButton.setOnClickListener(
            DebouncedClickListener(
                300L,
                {
                    try {
                        // packageName fills the id, so the listing opened is this app's own.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        // No app on this device can open the store listing.
                    }
                }
            )
        )
    }
}
