package app.textfield;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import dm.a0_2;

import pm.p_2;
import pm.q_2;

public final class ComposableSingletons {
   public static final ComposableSingletons INSTANCE = new ComposableSingletons();
   /**
    * The key 1980731607 must stay equal to the one passed to ComposerKt.X below, so both refer to
    * the same lambda.
    */
   public static q_2 innerTextFieldLambda = j0.c_2.c(1980731607, false, ComposableSingletons.InnerTextFieldLambda.INSTANCE);

   public final q_2 getInnerTextFieldLambda() {
      return innerTextFieldLambda;
   }

   static final class InnerTextFieldLambda extends qm.q_2 implements q_2 {
      public static final InnerTextFieldLambda INSTANCE = new InnerTextFieldLambda();

      InnerTextFieldLambda() {
         super(3);
      }

      @Override
      public Object K(Object innerTextField, Object composer, Object changed) {
         this.renderInnerTextField((p_2) innerTextField, (Composer) composer, ((Number) changed).intValue());
         return a0_2.a;
      }

      /**
       * Renders the text field's inner content unchanged, with no decoration around it.
       */
      public final void renderInnerTextField(p_2 innerTextField, Composer composer, int changed) {
         qm.p_2.g(innerTextField, "innerTextField");
         // If the caller left the first argument's bits (mask 14) unset, they are filled in with 4
         // or 2, depending on composer.l for innerTextField.
         if ((changed & 14) == 0) {
            changed |= composer.l(innerTextField) ? 4 : 2;
         }

         // 91 is 64+16+8+2+1 and 18 is 16+2, so this branch needs bits 1 and 4 set and bits 0, 3
         // and 6 clear.
         if ((changed & 91) == 18 && composer.r()) {
            composer.x();
         } else {
            if (ComposerKt.M()) {
               ComposerKt.X(1980731607, changed, -1, "telvirix.hello.core.ui.base.customview.ComposableSingletons$TextFieldKt.lambda-1.<anonymous> (TextField.kt:94)");
            }

            // Only innerTextField's own bits (mask 14) are passed on.
            innerTextField.invoke(composer, changed & 14);
            if (ComposerKt.M()) {
               ComposerKt.W();
            }
         }

      }
   }
}
