package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind is offered, so the caller must supply an inflated view. The root is kept as a plain
 * View and is never cast.
 */
public final class ComposerInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final EditText input;

  /** The input under the names the search field (SearchView) and the people picker use. */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final EditText editText;

  /** The end icon under the name the search field (SearchView) uses: it clears the text. */
  @NonNull
  public final ImageView clearImageView;

  private ComposerInputBinding(@NonNull View rootView, @NonNull ImageView startIcon,
      @NonNull ImageView endIcon, @NonNull EditText input) {
    this.rootView = rootView;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.input = input;
    this.searchEditText = input;
    this.editText = input;
    this.clearImageView = endIcon;
  }

  @NonNull
  public static ComposerInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.startIcon;
      ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // Reached only when all three views were found. Lookup order decides which id the error
      // names when several are missing.
      return new ComposerInputBinding(rootView, startIcon, endIcon, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
