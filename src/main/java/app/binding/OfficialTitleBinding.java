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
import s3.a_2;
import s3.b_2;

/**
 * Binding for the official-title layout: an icon and an OfficialTitleView under a ConstraintLayout
 * root.
 */
public final class OfficialTitleBinding implements a_2 {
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
    // Inflates against parent only for its layout params and never attaches here. This keeps the
    // returned view as the new root rather than parent, which is the view bind needs.
    View root = inflater.inflate(LayoutIds.layoutOfficialTitle, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.officialIcon;
      ImageView iconImage = (ImageView) b_2.a(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds2.officialTitle;
      OfficialTitleView titleView = (OfficialTitleView) b_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new OfficialTitleBinding((ConstraintLayout) rootView, iconImage, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
