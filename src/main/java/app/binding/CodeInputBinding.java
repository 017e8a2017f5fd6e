/*
 * Binds a code entry layout whose six required children include a CodeInputView, a close button
 * and a submit button, all under a ConstraintLayout root. inflate turns the layout into views and
 * passes the root to bind. bind resolves the children by id in order and constructs the binding
 * only when all six are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import telvirix.hello.ui.base.customview.CodeInputView;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;

public final class CodeInputBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageButton imageButtonClose;

  @NonNull
  public final CodeInputView codeInput;

  @NonNull
  public final TextView labelTop;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final TextView labelBottom;

  private CodeInputBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBack,
      @NonNull ImageButton imageButtonClose, @NonNull CodeInputView codeInput,
      @NonNull TextView labelTop, @NonNull Button buttonSubmit, @NonNull TextView labelBottom) {
    this.rootView = rootView;
    this.imageBack = imageBack;
    this.imageButtonClose = imageButtonClose;
    this.codeInput = codeInput;
    this.labelTop = labelTop;
    this.buttonSubmit = buttonSubmit;
    this.labelBottom = labelBottom;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false goes to the inflater and the view is added afterwards, attachToParent true
    // needs a non-null parent. With false the parent only shapes the layout parameters.
    View root = inflater.inflate(LayoutIds.codeInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, so if several ids are absent, only the
      // first one reached is reported.
      id = ResourceIds2.background;
      ImageView imageBack = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = ResourceIds2.closeButton;
      ImageButton imageButtonClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageButtonClose == null) {
        break missingId;
      }

      id = ResourceIds2.codeInput;
      CodeInputView codeInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The top label is looked up under the titleText id, the same id ButtonBarBinding uses for
      // its title, so the two layouts share that id.
      id = ResourceIds2.titleText;
      TextView labelTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTop == null) {
        break missingId;
      }

      id = ResourceIds2.buttonSubmit;
      Button buttonSubmit = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = ResourceIds2.bottomLabel;
      TextView labelBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelBottom == null) {
        break missingId;
      }

      return new CodeInputBinding((ConstraintLayout) rootView, imageBack, imageButtonClose,
          codeInput, labelTop, buttonSubmit, labelBottom);
    }
    // getResourceName turns the numeric id into its resource name for the message. The thrown type
    // is NullPointerException, so callers that handle missing views must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
