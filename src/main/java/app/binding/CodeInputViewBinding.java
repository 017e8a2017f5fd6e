/*
 * Binds a code-entry layout whose views are merged straight into a parent supplied by the caller.
 * The parent itself therefore becomes the binding's root, and the edit field is found beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import telvirix.hello.core.ui.base.customview.SafeEditText;

/** View binding of the code field's own layout {@link LayoutIds#codeInputView} (merged into the CodeInputView). */
public final class CodeInputViewBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final SafeEditText validationCodeSafeEditText;

  private CodeInputViewBinding(View rootView, SafeEditText validationCodeSafeEditText) {
    this.rootView = rootView;
    this.validationCodeSafeEditText = validationCodeSafeEditText;
  }

  @NonNull @Override public View getRoot() { return rootView; }

  @NonNull public static CodeInputViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which merges the layout's children into it. The
    // view it returns is ignored and parent is bound instead, so parent must be non-null.
    inflater.inflate(LayoutIds.codeInputView, parent);
    return bind(parent);
  }

  @NonNull public static CodeInputViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds2.validationCodeSafeEditText;
      SafeEditText validationCodeSafeEditText = ViewBindings.findChildViewById(rootView, id);
      // Only one view is required; if it is absent, its id name goes into the exception below.
      if (validationCodeSafeEditText == null) break missingId;
      return new CodeInputViewBinding(rootView, validationCodeSafeEditText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
