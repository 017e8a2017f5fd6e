/*
 * A nickname entry row built from an inflated InputRowBinding, whose look follows one of five
 * State subclasses. Typed text passes a character filter and a 19-character cap. After each change
 * a text watcher moves the view to EmptyState or EditingState and then hands the raw text to the
 * input listener. setState reports every state to the state listener first, then setStateInternal
 * restyles the mention label, field, avatar and divider, enables or disables input and rewires
 * clicks. SuccessState, ErrorState and DisabledState come only from callers through setState or
 * lock, never from typing.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.InputRowBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import telvirix.hello.core.ui.base.customview.SafeEditText;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.resources.ResourceIds;
import app.resources.ResourceIdsB;

import app.util.KeyboardHideHelper;

import app.loading.DebouncedClickListener;
import app.loading.ViewExtensionsKt;

import kotlin.text.StringsKt;

public final class NicknameInputView extends ConstraintLayout {
    public static final Companion COMPANION;
    public static final int SPACING = 8;
    /**
     * Views of the inflated row; every method reaches the field, mention label, avatar and divider
     * through it.
     */
    private final InputRowBinding binding;
    /**
     * Receives the text after each change; it is null until setInputListener is called, and until
     * then changes only update the state.
     */
    private Function1 inputListener;
    /**
     * Receives every state passed to setState, before it is applied; it is null until
     * setStateListener, so the EmptyState set in the constructor is never reported.
     */
    private Function1 stateListener;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Rejects any input that contains characters other than digits, lowercase letters and dots
    private static final class NicknameCharFilter implements InputFilter {
        /**
         * The + requires at least one character, and matches() must cover the whole inserted text,
         * not just part of it.
         */
        private final Pattern pattern = Pattern.compile("[0-9a-z.]+");

        public NicknameCharFilter() {
        }

        @Override // android.text.InputFilter
        public CharSequence filter(CharSequence source, int i, int i2, Spanned dest, int dstart, int dend) {
            Intrinsics.checkNotNullParameter(source, "source");
            // Text with any other character, e.g. a pasted "ab C", is dropped whole by returning
            // an empty result; text such as "ab.9" gets null, which keeps it unchanged. A
            // deletion's empty source also fails the match and returns empty, which leaves the
            // deletion as it was.
            if (!pattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    }

    /**
     * Base of the five looks; each subclass keeps its own copy of the nickname, which its equals,
     * hashCode and toString use.
     */
    public static abstract class State {
        private final String nickname;

        /**
         * The subclasses call this marker constructor with null; it only forwards the nickname.
         */
        public State(String str, DefaultConstructorMarker defaultConstructorMarker) {
            this(str);
        }

        /** The nickname this state is for. */
        public final String getValue() {
            return nickname;
        }

        private State(String str) {
            this.nickname = str;
        }

        public static final class DisabledState extends State {

            private final String nickname;

            /**
             * Bit 0 of the mask replaces str with an empty nickname.
             */
            public DisabledState(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
                this((i & 1) != 0 ? "" : str);
            }

            /** A disabled state without a nickname (the empty one the $default constructor gives). */
            public DisabledState() {
                this("");
            }

            public DisabledState(String nickname) {
                super(nickname, null);
                // A null nickname is rejected here, after super has run.
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                this.nickname = nickname;
            }

            /**
             * Equal only to another DisabledState with the same nickname; a different subclass
             * holding the same nickname is not equal.
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DisabledState)) {
                    return false;
                }
                DisabledState disabledState = (DisabledState) other;
                return Intrinsics.areEqual(this.nickname, disabledState.nickname);
            }

            /**
             * Consistent with equals: equal states share the nickname and so the hash.
             */
            public int hashCode() {
                return this.nickname.hashCode();
            }

            public String toString() {
                return "Disabled(nickname=" + this.nickname + ")";
            }
        }

        public static final class EditingState extends State {

            private final String nickname;

            /**
             * Bit 0 of the mask gives an empty nickname; the text watcher always calls this with
             * (null, 1, null), so every EditingState it makes carries an empty nickname.
             */
            public EditingState(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
                this((i & 1) != 0 ? "" : str);
            }

            public EditingState(String nickname) {
                super(nickname, null);
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                this.nickname = nickname;
            }

            /**
             * Because the watcher's EditingStates all hold the empty nickname, any two of them are
             * equal even when the typed text differs, e.g. after "a" and after "ab".
             */
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EditingState)) {
                    return false;
                }
                EditingState editingState = (EditingState) other;
                return Intrinsics.areEqual(this.nickname, editingState.nickname);
            }

            public int hashCode() {
                return this.nickname.hashCode();
            }

            public String toString() {
                return "Editing(nickname=" + this.nickname + ")";
            }
        }

        public static final class EmptyState extends State {

            private final String nickname;

            /**
             * With bit 0 set the nickname becomes empty; the constructor and the watcher both
             * build EmptyState this way.
             */
            public EmptyState(String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
                this((i & 1) != 0 ? "" : str);
            }

            public EmptyState(String nickname) {
                super(nickname, null);
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                this.nickname = nickname;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof EmptyState)) {
                    return false;
                }
                EmptyState emptyState = (EmptyState) other;
                return Intrinsics.areEqual(this.nickname, emptyState.nickname);
            }

            public int hashCode() {
                return this.nickname.hashCode();
            }

            public String toString() {
                return "Empty(nickname=" + this.nickname + ")";
            }
        }

        public static final class ErrorState extends State {

            private final String nickname;

            /**
             * Unlike Disabled, Editing and Empty there is no default-filling constructor here: the
             * caller must supply the nickname.
             */
            public ErrorState(String nickname) {
                super(nickname, null);
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                this.nickname = nickname;
            }

            /**
             * Returns this subclass's copy, which holds the same string as getValue.
             */
            public String getNickname() {
                return this.nickname;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ErrorState)) {
                    return false;
                }
                ErrorState errorState = (ErrorState) other;
                return Intrinsics.areEqual(this.nickname, errorState.nickname);
            }

            public int hashCode() {
                return this.nickname.hashCode();
            }

            public String toString() {
                return "Error(nickname=" + this.nickname + ")";
            }
        }

        public static final class SuccessState extends State {

            private final String nickname;

            /**
             * Like ErrorState, this needs an explicit nickname.
             */
            public SuccessState(String nickname) {
                super(nickname, null);
                Intrinsics.checkNotNullParameter(nickname, "nickname");
                this.nickname = nickname;
            }

            public String getNickname() {
                return this.nickname;
            }

            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SuccessState)) {
                    return false;
                }
                SuccessState successState = (SuccessState) other;
                return Intrinsics.areEqual(this.nickname, successState.nickname);
            }

            public int hashCode() {
                return this.nickname.hashCode();
            }

            public String toString() {
                return "Success(nickname=" + this.nickname + ")";
            }
        }
    }

    static {
        COMPANION = new Companion(null);
    }

    // Uses a delay of 0 when bit 0 of the mask is set
    public static void showKeyboardDelayedDefault(NicknameInputView nicknameInputView, long j, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 0;
        }
        nicknameInputView.showKeyboardDelayed(j);
    }

    public NicknameInputView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the row into this layout, so the binding's views become children of this view.
        InputRowBinding inflate = InputRowBinding.inflate(LayoutInflater.from(context), this);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Applied before the filters and watcher exist, so it fires no input callback, and
        // stateListener is still null at this point.
        setState(new State.EmptyState(null, 1, null));
        // Filters run in order: the character check first, then the 19-character cap, which trims
        // whatever would push the text past 19.
        inflate.nicknameEditText.setFilters(new InputFilter[]{new NicknameCharFilter(), new InputFilter.LengthFilter(19)});
        TextView textView = inflate.nicknameEditText;
        Intrinsics.checkNotNullExpressionValue(textView, "nicknameEditText");
        // Runs after every edit, including the setText calls in setNickname and
        // ClearTextClickListener.
        textView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // The state carries an empty nickname, not the typed text; the text itself goes
                // only to the input listener. Null text, or text that StringsKt.isBlank accepts, gives
                // EmptyState.
                NicknameInputView.this.setState((editable == null || StringsKt.isBlank(editable)) ? new NicknameInputView.State.EmptyState(null, 1, null) : new NicknameInputView.State.EditingState(null, 1, null));
                Function1 inputListener = NicknameInputView.getInputListener(NicknameInputView.this);
                if (inputListener != null) {
                    // The listener gets the raw text, untrimmed, unlike getNickname.
                    inputListener.invoke(String.valueOf(editable));
                }
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
    }

    public static final Function1 getInputListener(NicknameInputView nicknameInputView) {
        return nicknameInputView.inputListener;
    }

    /**
     * Applies one state's look; each branch except the last returns early, and the subclasses are
     * final, so at most one branch matches.
     */
    private final void setStateInternal(State state) {
        InputRowBinding inputRowBinding = this.binding;
        // Re-enabled first, so that any state other than DisabledState undoes an earlier disable.
        inputRowBinding.nicknameEditText.setEnabled(true);
        if (state instanceof State.EmptyState) {
            TextView textView = inputRowBinding.mentionTextView;
            Intrinsics.checkNotNullExpressionValue(textView, "mentionTextView");
            // Empty shows both the mention label and the field's hint in the hint colour.
            ViewExtensionsKt.setTextColorRes(textView, ResourceIdsB.textHint);
            inputRowBinding.nicknameEditText.setHintTextColor(ViewExtensionsKt.getColor(this, ResourceIdsB.textHint));
            // Clears any success or clear icon left by an earlier state and turns avatar clicks
            // off.
            inputRowBinding.avatar.setImageDrawable(null);
            inputRowBinding.avatar.setClickable(false);
            inputRowBinding.divider.setBackgroundResource(ResourceIds.inputBackground);
            // A tap anywhere on the row opens the keyboard with no delay, through
            // DebouncedClickListener with 300L. Setting the listener also makes the row clickable
            // again if DisabledState had turned that off.
            setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NicknameInputView.showKeyboardDelayedDefault(NicknameInputView.this, 0L, 1, null);
                }
            }));
            return;
        }
        if (state instanceof State.EditingState) {
            CharSequence text = inputRowBinding.nicknameEditText.getText();
            // The mention label stays in the hint colour until two characters are typed: "a" gives
            // length 1 and hint, "ab" gives 2 and primary; null text counts as 0.
            boolean z = (text != null ? text.length() : 0) < 2;
            TextView textView2 = inputRowBinding.mentionTextView;
            Intrinsics.checkNotNullExpressionValue(textView2, "mentionTextView");
            ViewExtensionsKt.setTextColorRes(textView2, z ? ResourceIdsB.textHint : ResourceIdsB.textPrimary);
            SafeEditText safeEditText = inputRowBinding.nicknameEditText;
            Intrinsics.checkNotNullExpressionValue(safeEditText, "nicknameEditText");
            ViewExtensionsKt.setTextColorRes(safeEditText, ResourceIdsB.textPrimary);
            inputRowBinding.avatar.setImageDrawable(null);
            inputRowBinding.avatar.setClickable(false);
            inputRowBinding.divider.setBackgroundResource(ResourceIds.inputBackground);
            setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NicknameInputView.showKeyboardDelayedDefault(NicknameInputView.this, 0L, 1, null);
                }
            }));
            return;
        }
        if (state instanceof State.SuccessState) {
            TextView textView3 = inputRowBinding.mentionTextView;
            Intrinsics.checkNotNullExpressionValue(textView3, "mentionTextView");
            ViewExtensionsKt.setTextColorRes(textView3, ResourceIdsB.textPrimary);
            SafeEditText safeEditText2 = inputRowBinding.nicknameEditText;
            Intrinsics.checkNotNullExpressionValue(safeEditText2, "nicknameEditText");
            ViewExtensionsKt.setTextColorRes(safeEditText2, ResourceIdsB.textPrimary);
            // Success puts its icon on the avatar and switches the divider to the success
            // background.
            inputRowBinding.avatar.setImageResource(ResourceIds.successIcon);
            inputRowBinding.avatar.setClickable(false);
            inputRowBinding.divider.setBackgroundResource(ResourceIds.inputSuccessBackground);
            setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NicknameInputView.showKeyboardDelayedDefault(NicknameInputView.this, 0L, 1, null);
                }
            }));
            return;
        }
        if (state instanceof State.ErrorState) {
            TextView textView4 = inputRowBinding.mentionTextView;
            Intrinsics.checkNotNullExpressionValue(textView4, "mentionTextView");
            ViewExtensionsKt.setTextColorRes(textView4, ResourceIdsB.textPrimary);
            SafeEditText safeEditText3 = inputRowBinding.nicknameEditText;
            Intrinsics.checkNotNullExpressionValue(safeEditText3, "nicknameEditText");
            ViewExtensionsKt.setTextColorRes(safeEditText3, ResourceIdsB.textPrimary);
            // Error puts the clear icon on the avatar; setting a click listener also makes the
            // avatar clickable, and a tap empties the field, which the watcher turns into
            // EmptyState.
            inputRowBinding.avatar.setImageResource(ResourceIds.clearIcon);
            inputRowBinding.avatar.setOnClickListener(new ClearTextClickListener(inputRowBinding));
            inputRowBinding.divider.setBackgroundResource(ResourceIds.inputErrorBackground);
            setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    NicknameInputView.showKeyboardDelayedDefault(NicknameInputView.this, 0L, 1, null);
                }
            }));
            return;
        }
        // Any other State subclass throws NoWhenBranchMatchedException.
        if (!(state instanceof State.DisabledState)) {
            throw new NoWhenBranchMatchedException();
        }
        // Disabled draws both the label and the field in the disabled colour.
        TextView textView5 = inputRowBinding.mentionTextView;
        Intrinsics.checkNotNullExpressionValue(textView5, "mentionTextView");
        ViewExtensionsKt.setTextColorRes(textView5, ResourceIdsB.textDisabled);
        SafeEditText safeEditText4 = inputRowBinding.nicknameEditText;
        Intrinsics.checkNotNullExpressionValue(safeEditText4, "nicknameEditText");
        ViewExtensionsKt.setTextColorRes(safeEditText4, ResourceIdsB.textDisabled);
        inputRowBinding.avatar.setImageDrawable(null);
        inputRowBinding.avatar.setClickable(false);
        // With the field and the row turned off and the keyboard hidden, nothing can be typed
        // until another state is set.
        inputRowBinding.nicknameEditText.setEnabled(false);
        setClickable(false);
        inputRowBinding.divider.setBackgroundResource(ResourceIds.inputBackground);
        hideKeyboard();
    }

    /**
     * Hides the keyboard for the nickname field through KeyboardHideHelper, using this view's
     * context.
     */
    public final void hideKeyboard() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        SafeEditText safeEditText = this.binding.nicknameEditText;
        Intrinsics.checkNotNullExpressionValue(safeEditText, "nicknameEditText");
        KeyboardHideHelper.hideKeyboard(context, safeEditText);
    }

    /** How long focusInput waits before the keyboard opens (ms). */
    private long focusDelay;

    /**
     * Sets the stored delay for focusInput; the field stays 0 until this is called.
     */
    public final void setDuration(long ms) { focusDelay = ms; }

    /** The field takes focus and the keyboard opens. */
    public final void focusInput() { showKeyboardDelayed(focusDelay); }

    /** The nickname can no longer be edited (the disabled state). */
    public final void lock() { setState(new State.DisabledState(getNickname())); }

    /**
     * Passes the callback straight to setOnDoneActionListener.
     */
    public final void setSubmitListener(Function0<Unit> callback) { setOnDoneActionListener(callback); }

    /**
     * The callback runs on the field's done action as ViewExtensionsKt wires it; a null callback
     * is rejected.
     */
    public final void setOnDoneActionListener(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        SafeEditText safeEditText = this.binding.nicknameEditText;
        Intrinsics.checkNotNullExpressionValue(safeEditText, "nicknameEditText");
        ViewExtensionsKt.setOnDoneActionListener(safeEditText, callback);
    }

    /**
     * Opens the keyboard on the nickname field after j, through ViewExtensionsKt.
     */
    public final void showKeyboardDelayed(long j) {
        SafeEditText safeEditText = this.binding.nicknameEditText;
        Intrinsics.checkNotNullExpressionValue(safeEditText, "nicknameEditText");
        ViewExtensionsKt.showKeyboardDelayed(safeEditText, j);
    }

    /**
     * Trims leading and trailing whitespace, so the result has none at either end; lock passes
     * this value to DisabledState.
     */
    public final String getNickname() {
        Editable text = this.binding.nicknameEditText.getText();
        return String.valueOf(text != null ? StringsKt.trim(text) : null);
    }

    /**
     * Replaces any earlier listener; null is rejected, so the listener cannot be removed.
     */
    public final void setInputListener(Function1<? super String, Unit> inputListener) {
        Intrinsics.checkNotNullParameter(inputListener, "inputListener");
        this.inputListener = inputListener;
    }

    /**
     * setText runs the filters and fires the watcher, so the state becomes Empty or Editing and
     * the input listener gets the text; then the cursor goes to the end and the keyboard opens
     * with no delay.
     */
    public final void setNickname(String nickname) {
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        this.binding.nicknameEditText.setText(nickname);
        this.binding.nicknameEditText.setSelection(nickname.length());
        showKeyboardDelayedDefault(this, 0L, 1, null);
    }

    /**
     * The listener is told before the look changes, and there is no equality check, so setting the
     * same state again repeats both the callback and the restyling.
     */
    public final void setState(State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Function1 function1 = this.stateListener;
        if (function1 != null) {
            function1.invoke(state);
        }
        setStateInternal(state);
    }

    /**
     * Replaces any earlier listener; null is rejected, so the listener cannot be removed.
     */
    public final void setStateListener(Function1<? super State, Unit> stateListener) {
        Intrinsics.checkNotNullParameter(stateListener, "stateListener");
        this.stateListener = stateListener;
    }
}
