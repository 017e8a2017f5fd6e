/*
 * Shows a two-button modal bottom sheet through the app router and tells a caller callback whether
 * the primary button closed it. showButtonSheet inflates the binding and hands its root view plus
 * a ButtonSheetSetup to the router. When that setup is invoked with the BottomSheetDialog, it
 * wires both buttons through DebouncedClickListener and installs a dismiss listener. The primary
 * click listener and the dismiss listener share one BooleanRef: the primary click sets it before
 * dismissing, and the dismiss listener passes its value to the callback, so any other dismissal
 * reports false.
 */
package app.home;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ButtonSheetBinding;
import app.di3.AppContainer;
import app.loading.DebouncedClickListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

import telvirix.hello.core.ui.navigation.AppRouter;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.content.DialogInterface;

public final class ButtonSheet {
    private final LayoutInflater inflater;

    public ButtonSheet(LayoutInflater i){
        this.inflater=i;
    }

    /**
     * dismis receives a Boolean when the sheet is dismissed; each call inflates a new binding and
     * builds a new setup, so no state carries over from one sheet to the next.
     */
    public final void showButtonSheet(Function1 dismis){
        ButtonSheetBinding binding=ButtonSheetBinding.inflate(this.inflater);
        AppRouter router = AppContainer.getAppComponent().getRouter();
        ConstraintLayout cstr=binding.getRoot();
        router.openModalBottomSheet(cstr, new ButtonSheetSetup(binding, dismis));
    }

    static final class ButtonSheetSetup extends Lambda implements Function1 {
        final ButtonSheetBinding binding;
        final Function1 onDismiss;

        ButtonSheetSetup(ButtonSheetBinding bind, Function1 dism){
            super(1);
            this.binding=bind;
            this.onDismiss=dism;
        }

        public final void setup(BottomSheetDialog sheet){
            // Set when the primary button closed the sheet; passed to onDismiss.
            Ref.BooleanRef primaryClicked = new Ref.BooleanRef();
            View button = this.binding.primaryButton;
            button.setOnClickListener(new DebouncedClickListener(300L, new PrimaryClickListener(primaryClicked, sheet)));
            button = this.binding.secondaryButton;
            button.setOnClickListener(new DebouncedClickListener(300L, new SecondaryClickListener(sheet)));

            DismissListener listener = new DismissListener(this.onDismiss, primaryClicked);
            sheet.setOnDismissListener(listener);
        }

        static final class PrimaryClickListener implements android.view.View.OnClickListener {
            final Ref.BooleanRef primaryClicked;
            final BottomSheetDialog dialog;

            public PrimaryClickListener(Ref.BooleanRef primaryReq, BottomSheetDialog sheet) {
                this.primaryClicked =primaryReq;
                this.dialog = sheet;
            }

            @Override
            public final void onClick(View it) {
                // Set before dismiss so the dismiss listener, which reads this flag, already sees
                // true when it runs.
                this.primaryClicked.element = true;
                this.dialog.dismiss();
            }
        }

        static final class SecondaryClickListener implements android.view.View.OnClickListener {
            final BottomSheetDialog dialog;

            public SecondaryClickListener(BottomSheetDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public final void onClick(View it) {
                this.dialog.dismiss();
            }
        }

        static final class DismissListener implements DialogInterface.OnDismissListener {
            final Ref.BooleanRef primaryClicked;
            final Function1 onDismiss;

            DismissListener(Function1 dismiss, Ref.BooleanRef primary) {
                this.onDismiss = dismiss;
                this.primaryClicked = primary;
            }

            @Override
            public final void onDismiss(DialogInterface it) {
                // The flag is boxed to a Boolean for the callback; nothing in this code resets it
                // to false once a primary click has set it.
                this.onDismiss.invoke(this.primaryClicked.element);
            }
        }

        /**
         * Function1 entry point: the argument must be a BottomSheetDialog or the cast throws, and
         * Unit.INSTANCE is returned because a Kotlin Unit-returning function still has to return
         * an object here.
         */
        @Override
        public Object invoke(Object o) {
            this.setup((BottomSheetDialog)o);
            return Unit.INSTANCE;
        }
    }
}
