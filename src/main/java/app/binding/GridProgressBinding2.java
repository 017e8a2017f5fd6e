/*
 * Data-binding implementation for a grid-and-progress layout that declares no variables, so its
 * only work is mapping views into the superclass fields and clearing their tags. Rebind state is a
 * single dirty bit: the constructor sets it, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for a layout with texts, a grid and a progress bar.
 */
public class GridProgressBinding2 extends GridProgressBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    // No ID-to-slot map is supplied, so mapBindings fills its four slots without any ID lookups.
    sViewsWithIds = null;
  }

  private long dirtyFlags = -1L;
  private final TextView titleView2;

  public GridProgressBinding2(DataBindingComponent bindingComponent, View[] views) {
    // Slot 0 becomes the second title view kept in this class; slots 1 to 3 go to the superclass
    // as title, grid and progress bar.
    this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 4, null, sViewsWithIds));
  }

  private GridProgressBinding2(DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
    super(bindingComponent, views[0], 0
        , (TextView) bindings[1]
        , (GridLayout) bindings[2]
        , (ProgressBar) bindings[3]
        );
    this.titleView.setTag(null);
    this.gridLayout.setTag(null);
    this.progressBar.setTag(null);
    this.titleView2 = (TextView) bindings[0];
    this.titleView2.setTag(null);
    setRootTag(views);
    markAllDirty();
  }

  public void markAllDirty() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    markAllDirty();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
