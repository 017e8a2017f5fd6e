/*
 * Binds the post-creation layout: it inflates or takes a LinearLayout root, finds eight named
 * child views under it and keeps them in final fields. Control always runs from inflate to bind to
 * the private constructor, or from bind alone when the caller already holds the view. bind checks
 * each lookup in a fixed order and stops at the first one that is missing, so a returned binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of the fragment_post_create layout (the views the code looks up). */
public final class FragmentPostCreateBinding implements ViewBinding {
  /**
   * Private so it can only be read through getRoot, which returns it as a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * These fields are set once in the private constructor, and bind never passes null to it, so
   * callers can use them without null checks.
   */
  public final ImageView closeButton;
  public final TextView threadButton;
  public final EditText textInput;
  public final RecyclerView mediaList;
  public final ImageView galleryButton;
  public final ImageView gifButton;
  public final TextView lifespanButton;
  public final Button postButton;

  private FragmentPostCreateBinding(LinearLayout rootView, ImageView closeButton, TextView threadButton, EditText textInput, RecyclerView mediaList, ImageView galleryButton, ImageView gifButton, TextView lifespanButton, Button postButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.threadButton = threadButton;
    this.textInput = textInput;
    this.mediaList = mediaList;
    this.galleryButton = galleryButton;
    this.gifButton = gifButton;
    this.lifespanButton = lifespanButton;
    this.postButton = postButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentPostCreateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the inflater returns the layout root itself.
   * parent is still used for layout params. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  public static FragmentPostCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.resources.R.layout.fragment_post_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPostCreateBinding bind(View rootView) {
    // Each step writes the ID it is about to look up, so after a break this variable names the
    // view that was not found.
    int id;
    // Every null check breaks out of this block and skips the return. Because the lookups run top
    // to bottom, the earliest missing view in this order is the one reported, even if several are
    // missing.
    missingId: {
      id = app.resources.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = app.resources.R.id.threadButton;
      TextView threadButton = ViewBindings.findChildViewById(rootView, id);
      if (threadButton == null) {
        break missingId;
      }
      id = app.resources.R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }
      id = app.resources.R.id.mediaList;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }
      id = app.resources.R.id.galleryButton;
      ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }
      id = app.resources.R.id.gifButton;
      ImageView gifButton = ViewBindings.findChildViewById(rootView, id);
      if (gifButton == null) {
        break missingId;
      }
      id = app.resources.R.id.lifespanButton;
      TextView lifespanButton = ViewBindings.findChildViewById(rootView, id);
      if (lifespanButton == null) {
        break missingId;
      }
      id = app.resources.R.id.postButton;
      Button postButton = ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout. This check comes
      // only after every child lookup has succeeded.
      return new FragmentPostCreateBinding((LinearLayout) rootView, closeButton, threadButton, textInput, mediaList, galleryButton, gifButton, lifespanButton, postButton);
    }
    // For example, if closeButton through mediaList are found but galleryButton is missing, id
    // equals R.id.galleryButton. The message then ends in that ID's package:id/name form from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
