/*
 * Sends a CodeInputView's current code to its codeEnteredListener when run, reading both through
 * the view's static accessors at that moment and doing nothing if no listener is set.
 */
package telvirix.hello.ui.base.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class CompleteRunnable implements Runnable {
    final CodeInputView codeInputView;

    CompleteRunnable(CodeInputView codeInputView) {
        this.codeInputView = codeInputView;
    }

    @Override
    public final void run() {
        Function1<? super String, Unit> function1;
        function1 = CodeInputView.access$getCodeEnteredListener$p(this.codeInputView);
        if (function1 != null) {
            function1.invoke(CodeInputView.access$getCode$p(this.codeInputView));
        }
    }
}
