/*
 * Editor-action handler shared as one instance by SearchView's field: only the search action hides
 * the keyboard.
 */
package telvirix.hello.ui.base.customview;

import android.view.KeyEvent;
import android.widget.TextView;

import feed.state.KeyboardHelper;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public static final SearchEditorActionListener INSTANCE = new SearchEditorActionListener();

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 3 is EditorInfo.IME_ACTION_SEARCH; any other action returns false, which leaves it to
        // default handling.
        if (i != 3) {
            return false;
        }
        return KeyboardHelper.hideKeyboard(textView);
    }
}
