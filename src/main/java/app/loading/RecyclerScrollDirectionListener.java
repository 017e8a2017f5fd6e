/*
 * Updates the view model's busy flag only when the paged scroll listener reports a new page. The
 * flag is true when that step's dy is zero or negative and false when it is positive.
 */
package app.loading;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class RecyclerScrollDirectionListener extends PagedScrollListener {

    private final LoadingViewModel viewModel;

    public RecyclerScrollDirectionListener(LoadingViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    protected void onPageChanged(RecyclerView recyclerView, int dx, int dy) {
        this.viewModel.setBusy(dy <= 0);
    }
}
