/*
 * Builds the create screen from inside a composition. It finds the nearest ViewModelStoreOwner
 * through LocalViewModelStoreOwner, gets a ThreadComposeViewModel from it, and renders
 * threadCreateScreen with a freshly remembered scroll state. Because the owner comes from the
 * composition and not from a fragment, any composition that provides an owner can host it; with
 * none, it throws.
 */
package thread.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.foundation.ScrollKt;

final class DetailsViewModelContent extends Lambda implements Function2 {
    /**
     * Shared instance that ThreadDetailsComposables wraps as viewModelLambda under key 874365110.
     */
    public static final DetailsViewModelContent INSTANCE = new DetailsViewModelContent();

    DetailsViewModelContent() {
        super(2);
    }

    public final void Content(Composer $composer, int $changed) {
        if ((($changed & 0xb) == 2) && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(874365110, $changed, -1, "telvirix.hello.ui.thread.create.ComposableSingletons$ThreadDetailsFragmentKt.lambda-6.<anonymous> (ThreadDetailsFragment.kt:622)");
            }
            // The owner lookup and ViewModel fetch sit in their own replaceable group, closed
            // before the screen is emitted, so the screen's groups stay outside it.
            $composer.startReplaceableGroup(1729797275);
            // The owner is read from the enclosing composition; it is null when no ancestor
            // supplied one.
            ViewModelStoreOwner current = LocalViewModelStoreOwner.INSTANCE.getCurrent($composer, 6);
            // Without an owner there is no store to hold the ViewModel, so composition stops with
            // IllegalStateException.
            if (current == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }
            // Owners that offer default creation extras pass them to the factory; every other
            // owner gets CreationExtras.Empty.
            CreationExtras extras = current instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) current).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            // Returns the ThreadComposeViewModel already held in the owner's store, or creates
            // one, so later recompositions reuse the same object.
            ViewModel viewModel = ViewModelKt.viewModel(ThreadComposeViewModel.class, current, null, null, extras, $composer, 36936, 0);
            $composer.endReplaceableGroup();
            // The scroll state starts at offset 0 and is remembered across recompositions of this
            // body.
            ThreadDetailsKt.threadCreateScreen((ThreadComposeViewModel) viewModel, ScrollKt.rememberScrollState(0, $composer, 0, 1), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
