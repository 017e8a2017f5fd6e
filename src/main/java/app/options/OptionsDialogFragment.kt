/*
 * Shows option items in a bottom sheet and forwards taps to OptionsViewModel, whose item list and
 * dismiss signal are observed for the view's lifetime. The view model factory comes from a
 * component that only create() sets, so an instance recreated by the system dismisses itself.
 */
package app.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.adapter.ItemAdapter
import telvirix.hello.databinding.FragmentDialogCommonBinding
import optionscreen.ScreenComponent
import app.loading.BottomSheetFragment

class OptionsDialogFragment : BottomSheetFragment() {
  // Set by create(); supplies the view model factory.
  private lateinit var component: ScreenComponent

  /**
   * Scoped to this fragment; reading it before create() set the component throws, because the
   * factory producer reads the lateinit field.
   */
  private val viewModel by viewModels<OptionsViewModel>(
    factoryProducer = { component.screen },
    ownerProducer = { this },
  )

  /**
   * Lazy, so it is built only after the component check passes; the view model itself is read only
   * when an item is clicked.
   */
  private val adapter: ItemAdapter by lazy {
    ItemAdapter { viewModel.selectItem(it) }
  }

  /**
   * Valid only after onCreateView has stored the inflated binding in the inherited savedState.
   */
  private val binding: FragmentDialogCommonBinding
    get() = savedState as FragmentDialogCommonBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    savedState = FragmentDialogCommonBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (!::component.isInitialized) {
      // Recreated by the system without create(), so there is no component for the view model.
      dismissAllowingStateLoss()
      return
    }
    binding.recyclerView.adapter = adapter
    viewModel.items.observe(viewLifecycleOwner) { items ->
      adapter.submitList(items)
    }
    viewModel.dismissEvent.observe(viewLifecycleOwner) {
      dismissAllowingStateLoss()
    }
  }

  companion object {
    fun newInstance(component: ScreenComponent) = create(component)

    fun create(component: ScreenComponent): OptionsDialogFragment {
      val dialog = OptionsDialogFragment()
      dialog.component = component
      return dialog
    }
  }
}
