/*
 * Declares the data-binding type for a layout holding a title, a grid and a progress bar. Both
 * inflate overloads end in data binding's inflateInternal, which builds the tree and returns the
 * concrete binding for this layout. The progress bar is exposed under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class GridProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ProgressBar progressBar;

  /** The progress under the name the invite grid reads it. */
  public final ProgressBar invitationProgressBar;

  protected GridProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, GridLayout gridLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.gridLayout = gridLayout;
    this.progressBar = progressBar;
    // Both final fields take the same argument, so progressBar and invitationProgressBar always
    // refer to one view.
    this.invitationProgressBar = progressBar;
  }

  @NonNull
  public static GridProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed on to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GridProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component, which may be null, is handed to data binding together with the layout id. The
    // result is the concrete subclass data binding maps to that layout.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.gridProgress, root, attachToRoot,
        component);
  }
}
