/*
 * Adapts a Kotlin no-argument function to a view click listener: every click calls the stored
 * function and ignores the clicked view.
 */
package telvirix.hello.ui.base.customview;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class BackClickListener implements View.OnClickListener {
    final Function0 listener;

    public BackClickListener(Function0 function0) {
        this.listener = function0;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }
}
