/*
 * Binds the four toolbar views, which live inside a host view instead of a root of their own.
 * inflate adds the views straight into parent and binds against parent, so the binding's root is
 * that host. bind checks the views in a fixed order: back button, title, option button, then
 * option image. The first missing view stops the lookup and is named in the error.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;

/** View binding of the app's toolbar (merged into its view): back, title, option text and option image. */
public final class ToolbarBinding implements ViewBinding {
  private final View rootView;

  public final ImageView backButton;

  public final OfficialTitleView titleView;

  public final Button optionButton;

  public final ImageView optionImageButton;

  private ToolbarBinding(View rootView, ImageView backButton, OfficialTitleView titleView, Button optionButton,
      ImageView optionImageButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.optionButton = optionButton;
    this.optionImageButton = optionImageButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** Inflates the toolbar's views into [parent]. */
  public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // This two-argument inflate attaches the views to parent, so they end up inside it and are
    // looked up there next.
    inflater.inflate(LayoutIds.true_toolbar, parent);
    return bind(parent);
  }

  public static ToolbarBinding bind(View root) {
    int id = ViewIds.toolbarBackButton;
    ImageView backButton = ViewBindings.findChildViewById(root, id);
    if (backButton != null) {
      id = ViewIds.toolbarTitle;
      OfficialTitleView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView != null) {
        id = ViewIds.toolbarOptionButton;
        Button optionButton = ViewBindings.findChildViewById(root, id);
        if (optionButton != null) {
          id = ViewIds.toolbarOptionImage;
          ImageView optionImageButton = ViewBindings.findChildViewById(root, id);
          if (optionImageButton != null) {
            return new ToolbarBinding(root, backButton, titleView, optionButton, optionImageButton);
          }
        }
      }
    }
    // Each step sets id before its lookup, so id names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
