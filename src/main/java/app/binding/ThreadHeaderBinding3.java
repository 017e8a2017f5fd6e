/*
 * Binds a thread header layout whose LinearLayout root holds a title, subtitle, icon, member
 * avatars and a trimmed text view. bind finds the five children by id and the private constructor
 * stores each under two names. Callers may use either the short fields or the longer ones, because
 * both refer to the same view objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import telvirix.hello.core.ui.base.customview.TrimmedTextView;
import telvirix.hello.ui.feed.newfeed.common.ThreadMembersAvatarsView;

public final class ThreadHeaderBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ThreadMembersAvatarsView avatars;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TrimmedTextView text;

  // The same views under the names the tooltip uses.
  public final ImageView titleImageView;

  public final ThreadMembersAvatarsView threadMembersAvatarsView;

  public final TextView titleTextView;

  public final TextView tipTextView;

  public final TrimmedTextView descriptionTextView;

  /**
   * Parameter order (avatars, icon, subtitle, title, text) differs from the lookup order in bind;
   * the call in bind follows this list, not the lookup sequence.
   */
  private ThreadHeaderBinding3(@NonNull LinearLayout rootView,
      @NonNull ThreadMembersAvatarsView avatars, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TrimmedTextView text) {
    this.rootView = rootView;
    this.avatars = avatars;
    this.icon = icon;
    this.subtitle = subtitle;
    this.title = title;
    this.text = text;
    // The alias fields carry no @NonNull but are never null, since bind throws on any missing view
    // before construction.
    this.titleImageView = icon;
    this.threadMembersAvatarsView = avatars;
    this.titleTextView = title;
    this.tipTextView = subtitle;
    this.descriptionTextView = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadHeaderBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.layoutThreadHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreadHeaderBinding3 bind(@NonNull View rootView) {
    // Resolve each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run title, avatars, subtitle, icon, text; when several are absent, the exception
      // names the earliest one in this order.
      id = ResourceIds2.threadTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds2.threadMembersAvatars;
      ThreadMembersAvatarsView avatars = ViewBindings.findChildViewById(rootView, id);
      if (avatars == null) {
        break missingId;
      }

      id = ResourceIds2.threadSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds2.threadIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds2.threadText;
      TrimmedTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException
      // after every child has been found.
      return new ThreadHeaderBinding3((LinearLayout) rootView, avatars, icon, subtitle, title, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
