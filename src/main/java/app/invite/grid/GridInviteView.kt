/*
 * Shows share invite items as a grid of header cells, plus a title and a progress bar, all driven
 * by a ShareViewModel. The view must be built through create, which sets component before
 * viewModel is first read, since the lazy lookup depends on it. Attaching registers the three
 * observers and detaching removes them. setScope separately collects the loading state to switch
 * between the progress bar and the grid, and tapping a cell passes its item to viewModel.share.
 */
package app.invite.grid

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.binding.GridProgressBinding
import app.component.InviteComponent
import app.loading.DebouncedClickListener
import app.loading.getLayoutInflater
import app.resources.StringResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import thread.share.InviteItem
import thread.share.ShareViewModel

class GridInviteView constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

  /**
   * Set only by create; reading viewModel before then throws UninitializedPropertyAccessException.
   */
  private lateinit var component: InviteComponent

  /**
   * Resolved on first access, normally in onAttachedToWindow, so component must already be set.
   */
  private val viewModel: ShareViewModel by lazy {
    component.viewModelProvider().get(ShareViewModel::class.java)
  }

  private val binding = GridProgressBinding.inflate(getLayoutInflater(), this, true)

  private val itemsObserver = Observer<List<InviteItem>> { renderItems(it) }

  private val toastObserver = ToastObserver(context)

  /**
   * The emitted string is inserted into the title resource, and the result is rendered as compact
   * HTML.
   */
  private val messageObserver = Observer<String> {
    binding.titleView.text =
      Html.fromHtml(resources.getString(StringResources.inviteTitle, it), Html.FROM_HTML_MODE_COMPACT)
  }

  init {
    orientation = VERTICAL
  }

  private fun renderItems(list: List<InviteItem>) {
    // Clearing first means each emission replaces the whole grid instead of appending to it.
    binding.gridLayout.removeAllViews()
    // The cell width uses the parent's width minus this view's padding, e.g. (1080 - 40 - 40) / 4
    // = 250 px; it is 0 before the parent is laid out.
    list.forEach { shareItem ->
      val header = ConversationHeaderView(context)
      // Create the layout parameters for each cell: a quarter of the width inside the padding
      val layoutParams = ViewGroup.LayoutParams(
        ((parent as ViewGroup).width - paddingLeft - paddingRight) / 4,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      // Add the item view to the grid
      binding.gridLayout.addView(header, layoutParams)
      header.bindModel(shareItem)
      header.setOnClickListener(DebouncedClickListener(300L) { viewModel.share(shareItem) })
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // observeForever ignores lifecycle, so only the removals in onDetachedFromWindow stop
    // delivery; the same observer instances are kept in fields so they can be removed.
    viewModel.shareItems.observeForever(itemsObserver)
    viewModel.toastLiveData.observeForever(toastObserver)
    viewModel.titleLiveData.observeForever(messageObserver)
  }

  override fun onDetachedFromWindow() {
    viewModel.shareItems.removeObserver(itemsObserver)
    viewModel.toastLiveData.removeObserver(toastObserver)
    viewModel.titleLiveData.removeObserver(messageObserver)
    super.onDetachedFromWindow()
  }

  /**
   * Each call launches another collector, which runs until the scope is cancelled.
   */
  fun setScope(scope: CoroutineScope) {
    scope.launch {
      viewModel.loadingState
        .collect {
          binding.invitationProgressBar.isVisible = it
          binding.gridLayout.isVisible = !it
        }
    }
  }

  private class ToastObserver(
    private val context: Context,
  ) : Observer<String> {
    override fun onChanged(it: String) {
      showToast(it)
    }

    private fun showToast(message: String) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT)
        .apply { setGravity(Gravity.CENTER, 0, 0) }
        .show()
    }
  }

  companion object GridInviteViewFactory {
    fun create(
      parentContext: Context,
      component: InviteComponent,
    ) = GridInviteView(parentContext)
      .apply { this.component = component }
  }
}
