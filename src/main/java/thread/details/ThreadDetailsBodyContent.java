/*
 * Body of the thread details screen. It hides the soft keyboard whenever the user scrolls, then
 * picks edit or create mode from the fragment's arguments. For that mode it fetches the matching
 * ViewModel from the fragment's own store and renders threadEditScreen or threadCreateScreen with
 * one shared scroll state. The fragment owns this object and gives it a reference to itself, which
 * is used both for the arguments and as the ViewModelStoreOwner.
 */
package thread.details;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import thread.ThreadEditViewModel;

final class ThreadDetailsBodyContent extends Lambda implements Function2 {
    /**
     * Read on every composition for its arguments and used as the ViewModel store owner, so both
     * ViewModels live in this fragment's store.
     */
    final ThreadDetailsFragment fragment;

    ThreadDetailsBodyContent(ThreadDetailsFragment threadDetailsFragment) {
        super(2);
        this.fragment = threadDetailsFragment;
    }

    /**
     * Unboxes the remembered offset; the state is always created holding an Integer.
     */
    private static int readState(MutableState<Integer> state) {
        return ((Number) state.getValue()).intValue();
    }

    /**
     * Boxes the new offset into the remembered state.
     */
    private static void writeState(MutableState<Integer> state, int value) {
        state.setValue(value);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-74403658, $changed, -1, "telvirix.hello.ui.thread.create.ThreadDetailsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ThreadDetailsFragment.kt:78)");
            }
            // May be null when no keyboard controller is provided, which is why the hide call
            // below is guarded.
            SoftwareKeyboardController keyboard = (SoftwareKeyboardController) $composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            // This one scroll state is passed to whichever screen is chosen, and its offset also
            // drives the keyboard check.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, $composer, 0, 1);
            $composer.startReplaceableGroup(-492369756);
            // On the first composition the slot is empty, so a state holding 0 is created and
            // stored; later compositions get the same state back.
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv);
            }
            $composer.endReplaceableGroup();
            // Remembers the last scroll offset seen. Example: the offset moves from 0 to 120, the
            // mismatch hides the keyboard and 120 is stored, and a recomposition still at 120 does
            // nothing.
            MutableState previousOffset = (MutableState) it$iv;
            // Hide the keyboard whenever the scroll position changes
            if (scrollState.getValue() != readState(previousOffset)) {
                SoftwareKeyboardController softwareKeyboardController = keyboard;
                if (softwareKeyboardController != null) {
                    softwareKeyboardController.hide();
                }
                // Storing the new offset keeps the hide from repeating until the offset moves
                // again.
                writeState(previousOffset, scrollState.getValue());
            }
            BaseBundle arguments;
            // With no arguments bundle the result is null, and the next check treats null as
            // create mode; an absent key also reads as false.
            Boolean isEdit = (arguments = this.fragment.getArguments()) != null ? Boolean.valueOf(arguments.getBoolean("arg_edit_mode")) : null;
            if (isEdit != null ? isEdit.booleanValue() : false) {
                // Each branch opens a group with its own key, so switching mode replaces the
                // previous screen's composition instead of reusing it.
                $composer.startReplaceableGroup(-2117635089);
                $composer.startReplaceableGroup(1729797275);
                // The fragment, not the composition local, is the owner, so the ViewModel is
                // scoped to this fragment.
                ViewModelStoreOwner current = this.fragment;
                if (current == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                // Extras come from the fragment when it offers defaults, otherwise
                // CreationExtras.Empty.
                CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // get returns the ThreadEditViewModel already in the fragment's store, or creates
                // one with the fragment's default factory.
                ViewModel viewModel = new ViewModelProvider(current.getViewModelStore(), ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelProviderFactory(), extras).get(ThreadEditViewModel.class);
                $composer.endReplaceableGroup();
                // The edit screen gets flags 8, the create screen 0.
                ThreadDetailsKt.threadEditScreen((ThreadEditViewModel) viewModel, scrollState, $composer, 8);
                $composer.endReplaceableGroup();
            } else {
                $composer.startReplaceableGroup(-2117634956);
                $composer.startReplaceableGroup(1729797275);
                // Same lookup as the edit branch, but for ThreadComposeViewModel.
                ViewModelStoreOwner current2 = this.fragment;
                if (current2 == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
                }
                CreationExtras extras2 = current2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // The two modes use separate ViewModel classes, so each keeps its own instance in
                // the same store.
                ViewModel viewModel2 = new ViewModelProvider(current2.getViewModelStore(), ((HasDefaultViewModelProviderFactory) current2).getDefaultViewModelProviderFactory(), extras2).get(ThreadComposeViewModel.class);
                $composer.endReplaceableGroup();
                // Renders the create screen with the shared scroll state.
                ThreadDetailsKt.threadCreateScreen((ThreadComposeViewModel) viewModel2, scrollState, $composer, 0);
                $composer.endReplaceableGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Composer and boxed flags come in as plain Objects; the method always returns Unit.
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
