/*
 * Builds a search bar with an edit field and a clear button. The hint comes from an XML attribute
 * or falls back to a default string. The clear button empties the field, a text watcher shows it
 * only while text is present, and pressing search hides the keyboard.
 */
package telvirix.hello.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.binding.SearchToolbarBinding;

import app.resources.ReactionStyleableAttrs;
import app.resources.StringResources;

import app.loading.DebouncedClickListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchToolbar extends FrameLayout {
   private final SearchToolbarBinding binding;

   public SearchToolbar(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      SearchToolbarBinding inflated = SearchToolbarBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ReactionStyleableAttrs.searchToolbarAttrs, 0, 0);
      CharSequence hint = array.getString(ReactionStyleableAttrs.hintAttr);
      // A missing hint attribute and an empty one both fall back to the default search hint.
      if (hint != null && hint.length() != 0) {
         this.binding.searchEditText.setHint(hint);
      } else {
         this.binding.searchEditText.setHint(StringResources.searchHint);
      }

      array.recycle();
      View clearButton = this.binding.clearButton;
      clearButton.setOnClickListener(new DebouncedClickListener(300L, new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Clearing the text triggers afterTextChanged, which then hides the clear button.
            SearchToolbar.this.getBinding().searchEditText.setText("");
         }
      }));
      TextView searchEditText = this.binding.searchEditText;
      searchEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // 4 is INVISIBLE, which keeps the button's space in the layout, and 0 is VISIBLE. A
            // null Editable also gives VISIBLE. Until the first edit, the button keeps the
            // visibility set in its layout.
            SearchToolbar.this.getBinding().clearButton.setVisibility(s != null && s.length() == 0 ? 4 : 0);
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      this.binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener.INSTANCE);
   }

   public SearchToolbar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // Same default mask as the row view: bit 2 drops attrs and bit 4 sets defStyleAttr to 0.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public final SearchToolbarBinding getBinding() {
      return this.binding;
   }
}
