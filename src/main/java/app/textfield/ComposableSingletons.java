/*
 * Holds one shared composable lambda that receives an inner text field composable and renders it,
 * skipping the work when Compose reports nothing changed. The lambda is created once through
 * composableLambdaInstance, with InnerTextFieldLambda.INSTANCE as its body, and is handed out
 * through getInnerTextFieldLambda.
 */
package app.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * The key 1980731607 must stay equal to the one passed to ComposerKt.traceEventStart below, so both refer to
    * the same lambda.
    */
   public static Function3 innerTextFieldLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1980731607, false, ComposableSingletons.InnerTextFieldLambda.INSTANCE);

   public final Function3 getInnerTextFieldLambda() {
      return innerTextFieldLambda;
   }

   /**
    * Singleton body of the lambda. invoke unboxes the three untyped arguments and delegates to
    * renderInnerTextField.
    */
   static final class InnerTextFieldLambda extends kotlin.jvm.internal.Lambda implements Function3 {
      public static final InnerTextFieldLambda INSTANCE = new InnerTextFieldLambda();

      InnerTextFieldLambda() {
         super(3);
      }

      @Override
      public Object invoke(Object innerTextField, Object composer, Object changed) {
         this.renderInnerTextField((Function2) innerTextField, (Composer) composer, ((Number) changed).intValue());
         return Unit.INSTANCE;
      }

      public final void renderInnerTextField(Function2 innerTextField, Composer composer, int changed) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(innerTextField, "innerTextField");
         // If the caller left the first argument's bits (mask 14) unset, they are filled in with 4
         // or 2, depending on composer.changed for innerTextField.
         if ((changed & 14) == 0) {
            changed |= composer.changed(innerTextField) ? 4 : 2;
         }

         // Skips only when the masked bits equal 18 and the composer allows skipping. For example,
         // changed 18 skips, while changed 2 gives 2 & 91 = 2, so the text field is rendered.
         if ((changed & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            // The trace start and the trace end each check isTraceInProgress on their own.
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(1980731607, changed, -1, "telvirix.hello.core.ui.base.customview.ComposableSingletons$TextFieldKt.lambda-1.<anonymous> (TextField.kt:94)");
            }

            // Only the first argument's bits, changed & 14, are forwarded as the inner text
            // field's own changed value.
            innerTextField.invoke(composer, changed & 14);
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         }

      }
   }
}
