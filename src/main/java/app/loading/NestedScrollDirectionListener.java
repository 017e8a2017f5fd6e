/*
 * Reports scroll direction to the view model on every NestedScrollView scroll. setBusy gets true
 * when scrollY minus oldScrollY is zero or less: 300 to 250 gives -50 and true, while 250 to 300
 * gives false.
 */
package app.loading;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollDirectionListener implements NestedScrollView.OnScrollChangeListener {

    private final LoadingViewModel viewModel;

    public NestedScrollDirectionListener(LoadingViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(nestedScrollView, "v");
        this.viewModel.setBusy(scrollY - oldScrollY <= 0);
    }
}
