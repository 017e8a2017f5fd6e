/*
 * Declares the typed views for a data binding over a layout with notification rows, two text
 * views, a progress bar and a toolbar inside a linear content container, plus a nullable enabled
 * variable. It has no inflate or bind methods of its own: a subclass constructor passes in the
 * views found in the layout, and this constructor stores them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import telvirix.hello.ui.base.customview.TrueToolbarView;
import telvirix.hello.ui.groups.NotificationView;

/**
 * Abstract data binding for a layout with notification rows, a progress bar and a toolbar.
 */
public abstract class NotificationBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final NotificationView notifyTop;

    @NonNull
    public final NotificationView notifyMiddle;

    @NonNull
    public final NotificationView notifyBottom;

    @NonNull
    public final NotificationView notifyExtra;

    @NonNull
    public final TextView notifyLabel;

    @NonNull
    public final TextView notifyTitle;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TrueToolbarView toolbar;

    /**
     * Holds the bound enabled value for subclasses; null until a subclass stores one.
     */
    @Nullable
    protected Boolean enabled;

    /**
     * Views arrive in a different order from the field declarations, so a subclass must match this
     * parameter order; swapping two NotificationView or two TextView arguments would still compile
     * but bind the wrong views.
     */
    protected NotificationBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
                                  @NonNull NotificationView notifyTop,
                                  @NonNull TextView notifyTitle,
                                  @NonNull NotificationView notifyMiddle,
                                  @NonNull NotificationView notifyBottom,
                                  @NonNull TextView notifyLabel,
                                  @NonNull LinearLayout content,
                                  @NonNull ProgressBar progress,
                                  @NonNull NotificationView notifyExtra,
                                  @NonNull TrueToolbarView toolbar) {
        // localFieldCount is forwarded to ViewDataBinding as the number of observable fields the
        // subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.notifyTop = notifyTop;
        this.notifyTitle = notifyTitle;
        this.notifyMiddle = notifyMiddle;
        this.notifyBottom = notifyBottom;
        this.notifyLabel = notifyLabel;
        this.content = content;
        this.progress = progress;
        this.notifyExtra = notifyExtra;
        this.toolbar = toolbar;
    }
}
