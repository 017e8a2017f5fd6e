/*
 * Click handler that empties the nickname field of an input row; NicknameInputView attaches it to
 * the avatar in the error state.
 */
package telvirix.hello.ui.base.customview;

import android.view.View;

import app.binding.InputRowBinding;

final class ClearTextClickListener implements View.OnClickListener {
    final InputRowBinding binding;

    ClearTextClickListener(InputRowBinding inputRowBinding) {
        this.binding = inputRowBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.binding.nicknameEditText.setText("");
    }
}
