/*
 * Shared stateless editor listener that hides the keyboard when the search key is pressed.
 */
package telvirix.hello.ui.layout;

import android.view.KeyEvent;
import android.widget.TextView;

import feed.state.KeyboardHelper;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
   public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

   SearchEditorActionListener() {
   }

   // 3 is the IME search action.
   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Other actions return false, so the text view's default handling still runs.
      return actionId == 3 ? KeyboardHelper.hideKeyboard(view) : false;
   }
}
