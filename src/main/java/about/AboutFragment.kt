/*
 * Builds the about screen in two steps: onCreateView inflates the binding and stores it in the
 * base fragment's viewBinding, then onViewCreated fills it. The toolbar's back arrow goes to
 * AppRouter.back(), the version text shows the installed version name, and a tap on the legal link
 * hands the address from StringResources.infoUrl to UrlLauncher, tagged with the screen's source
 * name.
 */
package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.FragmentAboutBinding
import app.loading.DebouncedClickListener
import app.resources.StringResources
import app.viewmodel.BaseFragment
import kg.UrlLauncher
import telvirix.hello.core.ui.navigation.AppRouter

/** The about/legal screen from settings: the app version and the link to the legal information. */
class AboutFragment : BaseFragment() {

    /**
     * Casts the stored viewBinding on each read, so it holds only after onCreateView has stored
     * the inflated binding.
     */
    private val binding get() = viewBinding as FragmentAboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.toolbar.setOnBackClickListener { AppRouter.back() }
        // Reads the version name from the package info (flags 0) each time the view is created.
        binding.versionText.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.legalLinkText.setOnClickListener(DebouncedClickListener(300L) {
            UrlLauncher.openUrl(context.getString(StringResources.infoUrl), context, "About_legal_screen")
        })
    }

    companion object {
        fun newInstance() = AboutFragment()
    }
}
