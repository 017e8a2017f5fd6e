/*
 * Shows the list of report categories for one report and passes the chosen category on to the next
 * report screen. The fragment gets its component from create or newInstance, and that component
 * supplies the view model factory and the report data. The view model publishes category rows as
 * LiveData, and the fragment submits each update to the adapter. Tapping a row copies the report
 * data with that category and asks the view model to navigate.
 */
package reportcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.setBottomSpace
import app.loading.setTitleRes
import app.resources.ResourceIds
import app.resources.StringResources
import app.ui.decoration.ReportDividerDecoration
import app.viewmodel.BaseFragment
import categorylist.CategoryAdapter
import telvirix.hello.core.model.report.ReportCategoryType
import telvirix.hello.core.model.report.ReportType
import telvirix.hello.databinding.FragmentReportCategoryBinding

class ReportCategoryFragment : BaseFragment() {

    companion object {
        /**
         * This is the only place the lateinit component gets set, so a fragment instantiated any
         * other way throws on first access to component.
         */
        fun create(component: ReportCategoryComponent): ReportCategoryFragment = ReportCategoryFragment().apply {
            this.component = component
        }

        fun newInstance(component: ReportCategoryComponent): ReportCategoryFragment = create(component)
    }

    private lateinit var component: ReportCategoryComponent
    /**
     * The delegate is lazy, so the factory is read from component only on first access, which
     * happens in onViewCreated, after create has set it.
     */
    private val viewModel: ReportCategoryViewModel by viewModels { component.viewModelFactory }
    private val adapter by lazy {
        // Row clicks are routed to categoryClicked with the tapped row's ReportCategoryType.
        CategoryAdapter(::categoryClicked)
    }
    private val binding get() = viewBinding as FragmentReportCategoryBinding



    override fun setToolbarTitle(toolbarTitleRes: Int) {
        binding.trueToolbarView.setTitleRes(top = toolbarTitleRes)
    }

    override fun setBottomPadding(paddingBottom: Int) {
        binding.bottomSpace.setBottomSpace(height = paddingBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setBinding(FragmentReportCategoryBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.trueToolbarView.setOnBackClickListener { viewModel.goBack() }
        // The title is chosen by the runtime subtype of the report type, and any other subtype
        // gets the generic report title; a null context leaves the title null.
        binding.trueToolbarView.title =
            when (component.data.type) {
                is ReportType.Person -> context?.getString(StringResources.reportPersonTitle)
                is ReportType.Post -> context?.getString(StringResources.reportPostTitle)
                is ReportType.Comment -> context?.getString(StringResources.reportCommentTitle)
                is ReportType.Reply -> context?.getString(StringResources.reportReplyTitle)
                is ReportType.Thread -> context?.getString(StringResources.reportThreadTitle)
                else -> context?.getString(StringResources.reportTitle)
            }
        binding.guidelinesLinkTextView.setOnClickListener(
            DebouncedClickListener(300L) {
                activity?.let { viewModel.openGuidelines(it) }
            }
        )

        
        binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter

        // The 16 dp padding is converted to pixels with the list's own context and passed to the
        // divider decoration.
        val largePadding = binding.list.context.dpToPx(16f)
        val dividerItemDecoration = ReportDividerDecoration(binding.list.context, DividerItemDecoration.VERTICAL, largePadding)
        // The divider drawable is only set if the resource resolves; otherwise the decoration
        // keeps whatever drawable it already has.
        ContextCompat.getDrawable(requireActivity(), ResourceIds.reportDivider)?.let {
            dividerItemDecoration.setDrawable(it)
        }

        binding.list.addItemDecoration(dividerItemDecoration)
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed, and
        // it first receives the view model's current list.
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            adapter.submitCategories(
                categories
            )
        }
    }

    private fun categoryClicked(type: ReportCategoryType) {
        // copy keeps every other field of the report data and only replaces categoryType.
        viewModel.openNextScreen(component.data.copy(categoryType = type))
    }

}
