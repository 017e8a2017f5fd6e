/*
 * Collects a numeric code of up to six digits. Keystrokes land in the binding's
 * validationCodeSafeEditText. Its TextWatcher trims invalid input, keeps code in step and copies
 * the digits into the cells through setText; 300 ms after the sixth digit it posts a
 * CompleteRunnable so the listener receives the code. setVerifyFailed(true) clears the input and
 * marks the cells as failed, and the next text change removes that mark; a tap anywhere on the
 * layout opens the keyboard on the edit text.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.CodeInputViewBinding;

import app.resources.MediaAnalytics;
import app.resources.ResourceIds;

import telvirix.hello.core.ui.base.customview.SafeEditText;

import feed.state.KeyboardHelper;

import app.loading.ViewExtensionsKt;
import app.loading.DebouncedClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Six-digit code entry: the binding's edit text takes the input, and child views of type AppCompatTextView at
 * indices 0 to 5 each show one character; other child types at those indices are skipped.
 */
public final class CodeInputView extends LinearLayout {

    private static final Companion Companion = new Companion(null);

    private final CodeInputViewBinding binding;

    /**
     * Last accepted input, zero to six digits; this is the value the completion runnable sends to
     * the listener.
     */
    private String code;

    /**
     * Null until setCodeEnteredListener is called; a completed code is then ignored.
     */
    private Function1<? super String, Unit> codeEnteredListener;
    /**
     * True from setVerifyFailed(true) until the next text change.
     */
    private boolean verifyFailed;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CodeInputView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CodeInputView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        final CodeInputViewBinding inflated = CodeInputViewBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        this.code = "";
        // 0 is LinearLayout.HORIZONTAL, so the cells sit side by side.
        setOrientation(0);
        TextView textView = inflated.validationCodeSafeEditText;
        Intrinsics.checkNotNullExpressionValue(textView, "validationCodeSafeEditText");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit after a failure first restores the empty cell backgrounds.
                if (CodeInputView.this.verifyFailed) {
                    CodeInputView.this.setVerifyFailed(false);
                }
                String input = String.valueOf(inflated.validationCodeSafeEditText.getText());
                // isDigitsOnly is true for an empty string, so clearing the field takes this
                // branch and never reaches the substring below with length 0.
                if (TextUtils.isDigitsOnly(input) && input.length() <= 6) {
                    // Unchanged text does nothing, which stops re-entry: a seventh digit is
                    // trimmed back to the same six, the watcher runs again, sees no change and
                    // does not post a second completion.
                    if (!Intrinsics.areEqual(CodeInputView.this.code, input)) {
                        CodeInputView.this.code = input;
                        CodeInputView.this.setText(CodeInputView.this.code);
                        if (CodeInputView.this.code.length() == 6) {
                            // The runnable reads code when it runs, so an edit within the 300 ms
                            // changes what the listener gets.
                            inflated.validationCodeSafeEditText.postDelayed(new CompleteRunnable(CodeInputView.this), 300L);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Drop the last typed character when it is not a digit or exceeds six digits
                String trimmed = input.substring(0, input.length() - 1);
                Intrinsics.checkNotNullExpressionValue(trimmed, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                inflated.validationCodeSafeEditText.setText(trimmed);
            }
        });
        setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CodeInputView.this.showKeyboard();
            }
        }));
    }

    public CodeInputView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Accessors used by CompleteRunnable
    public static final String access$getCode$p(CodeInputView view) {
        return view.code;
    }

    public static final Function1<? super String, Unit> access$getCodeEnteredListener$p(CodeInputView view) {
        return view.codeEnteredListener;
    }

    /**
     * Indices past the child count give null, which fails the instanceof check, so missing cells
     * are skipped. For "42", cells 0 and 1 show 4 and 2 with the filled background, and cells 2 to
     * 5 are blank with the empty background.
     */
    private final void setText(CharSequence charSequence) {
        for (int i = 0; i < 6; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AppCompatTextView) {
                CharSequence digit;
                if (i < charSequence.length()) {
                    digit = String.valueOf(charSequence.charAt(i));
                } else {
                    digit = "";
                }
                AppCompatTextView cell = (AppCompatTextView) childAt;
                cell.setText(digit);
                cell.setBackgroundResource(digit.length() > 0 ? ResourceIds.shape_code_input_filled : ResourceIds.shape_code_input_empty);
            }
        }
    }

    /**
     * Cells and code are reset before the edit text, so the watcher then sees "" equal to code and
     * does nothing more.
     */
    public final void clear() {
        setText("");
        this.code = "";
        this.binding.validationCodeSafeEditText.setText("");
    }

    public final void showKeyboard() {
        SafeEditText safeEditText = this.binding.validationCodeSafeEditText;
        Intrinsics.checkNotNullExpressionValue(safeEditText, "validationCodeSafeEditText");
        ViewExtensionsKt.showKeyboard(safeEditText, 0L);
    }

    /**
     * Cells keep their digits; only their background and text color change.
     */
    public final void disableInput() {
        this.binding.validationCodeSafeEditText.setEnabled(false);
        KeyboardHelper.hideKeyboard(this.binding.validationCodeSafeEditText);
        for (int i = 0; i < 6; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AppCompatTextView) {
                AppCompatTextView cell = (AppCompatTextView) childAt;
                cell.setBackgroundResource(ResourceIds.shape_code_input_disabled);
                cell.setTextColor(ViewExtensionsKt.getColorCompat(this, MediaAnalytics.code_input_disabled_text));
            }
        }
    }

    /**
     * Goes through the edit text, so the watcher validates the value, and a six-digit code posts
     * completion just as typed input does.
     */
    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.binding.validationCodeSafeEditText.setText(code);
    }

    public final void setCodeEnteredListener(Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.codeEnteredListener = listener;
    }

    public final void setVerifyFailed(boolean failed) {
        // clear() runs while verifyFailed is still false, so the text change it causes does not
        // undo the failed state; the loop after it replaces the empty backgrounds that clear set.
        if (failed) {
            clear();
        }
        for (int i = 0; i < 6; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof AppCompatTextView) {
                int background = failed ? ResourceIds.shape_code_input_failed : ResourceIds.shape_code_input_empty;
                ((AppCompatTextView) childAt).setBackgroundResource(background);
            }
        }
        this.verifyFailed = failed;
    }
}
