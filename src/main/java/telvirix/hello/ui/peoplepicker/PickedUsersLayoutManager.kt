package telvirix.hello.ui.peoplepicker

import android.content.Context

internal class PickedUsersLayoutManager(context: Context) :
    androidx.recyclerview.widget.LinearLayoutManager(
        context,
        androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
        false
    ) {
    /**
     * Horizontal and not reversed; supportsPredictiveItemAnimations always returns false here.
     */
    override fun supportsPredictiveItemAnimations() = false
}
