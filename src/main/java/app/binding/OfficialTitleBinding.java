/*
 * Binds a ConstraintLayout that holds an icon and an OfficialTitleView. inflate creates the
 * layout, attaches it to the parent when asked, and delegates to bind. bind resolves the icon
 * first and the title second, so the NullPointerException it throws names whichever is missing
 * first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.OfficialTitleView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfficialTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final OfficialTitleView titleView;

  private OfficialTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull OfficialTitleView titleView) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the new root; with attachToRoot true
    // the inflater would return the parent instead, and bind would cast the wrong view.
    View root = inflater.inflate(LayoutIds.layoutOfficialTitle, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.officialIcon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.officialTitle;
      // The cast requires the view with this id to be an OfficialTitleView or a subclass of it.
      OfficialTitleView titleView = (OfficialTitleView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new OfficialTitleBinding((ConstraintLayout) rootView, iconImage, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
