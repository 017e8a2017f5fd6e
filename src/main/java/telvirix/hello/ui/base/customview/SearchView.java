/*
 * A horizontal search bar that inflates its own layout, reports each text change to an optional
 * listener and shows a clear icon only while there is text. The binding is bound lazily on first
 * use, which comes after the layout is inflated. Tapping the clear icon or calling clearText
 * empties the field, drops focus and hides the keyboard. The search key on the soft keyboard hides
 * the keyboard too.
 */
package telvirix.hello.ui.base.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ComposerInputBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import feed.state.KeyboardHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.loading.DebouncedClickListener;

public final class SearchView extends LinearLayout {
    /**
     * Created in the constructor but first evaluated in getBinding, so bind sees the children that
     * are already inflated.
     */
    private final Lazy bindingLazy;
    /**
     * Null unless set; it receives the text after each change.
     */
    private Function1 searchTextListener;

    /**
     * Bit 1 of the mask substitutes a null attribute set.
     */
    public SearchView(Context context, AttributeSet attributeSet, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    /** Built in code (the GIF picker's search row). */
    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Binds the inflated layout on first access
        final class BindingInitializer extends Lambda implements Function0 {
            BindingInitializer() {
                super(0);
            }

            @Override
            public final ComposerInputBinding invoke() {
                return ComposerInputBinding.bind(SearchView.this);
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingInitializer());
        View.inflate(context, LayoutIds.searchView, this);
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
        setBackgroundResource(ResourceIds.searchBackground);
        // This first getBinding call comes after inflate; moving it above inflate would bind
        // before the children exist.
        final ComposerInputBinding binding = getBinding();
        TextView textView = binding.searchEditText;
        Intrinsics.checkNotNullExpressionValue(textView, "searchEditText");
        textView.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                Function1 searchTextListener = SearchView.this.getSearchTextListener();
                if (searchTextListener != null) {
                    // Called on every change, including the clearing done by clearText, which
                    // reports an empty string.
                    searchTextListener.invoke(String.valueOf(editable));
                }
                View view = binding.clearImageView;
                Intrinsics.checkNotNullExpressionValue(view, "clearImageView");
                // 8 is View.GONE and 0 is View.VISIBLE: the clear icon hides for null or empty
                // text, e.g. after clearText.
                view.setVisibility((editable == null || editable.length() <= 0) ? 8 : 0);
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        View imageView = binding.clearImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "clearImageView");
        imageView.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SearchView.this.clearText();
            }
        }));
        // 3 asks for the search action on the keyboard, which SearchEditorActionListener handles.
        binding.searchEditText.setImeOptions(3);
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
    }

    public final void clearText() {
        ComposerInputBinding binding = getBinding();
        // Clearing fires the watcher, which reports an empty string and hides the clear icon.
        binding.searchEditText.getText().clear();
        binding.searchEditText.clearFocus();
        KeyboardHelper.hideKeyboard(binding.searchEditText);
    }

    /** clearText under the name the people picker calls. */
    public final void clearQuery() {
        clearText();
    }

    public final ComposerInputBinding getBinding() {
        Object value = this.bindingLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ComposerInputBinding) value;
    }

    public final Function1 getSearchTextListener() {
        return this.searchTextListener;
    }

    /**
     * Returns the raw field text, untrimmed.
     */
    public final String getText() {
        return getBinding().searchEditText.getText().toString();
    }

    @Override // android.view.View
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        getBinding().searchEditText.setEnabled(z);
    }

    public final void setEnabledView(boolean z) {
        setEnabled(z);
        // A disabled view is drawn at half opacity.
        setAlpha(z ? 1.0f : 0.5f);
    }

    /**
     * i is a string resource id, resolved through the context.
     */
    public final void setHint(int i) {
        getBinding().searchEditText.setHint(getContext().getString(i));
    }

    /**
     * Passing null removes the listener.
     */
    public final void setSearchTextListener(Function1<? super String, kotlin.Unit> function1) {
        this.searchTextListener = function1;
    }
}
