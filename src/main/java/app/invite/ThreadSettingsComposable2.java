/*
 * Composable body that obtains the ThreadSettingsViewModel from the current ViewModelStoreOwner
 * and passes it to ScreenStateProvider.bind. The owner's default creation extras are used when it
 * offers them. A missing owner stops composition with an IllegalStateException.
 * ThreadSettingsComposables wraps INSTANCE under key 1004746354, the key also passed to
 * traceEventStart.
 */
package app.invite;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.factories.ThreadSettingsViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ThreadSettingsComposable2 extends Lambda implements Function2 {
    public static final ThreadSettingsComposable2 INSTANCE = new ThreadSettingsComposable2();

    ThreadSettingsComposable2() {
        super(2);
    }

    /**
     * Uses the same skip rule as ThreadSettingsComposable1: bits 0x0b equal to 2 and composer.getSkipping()
     * true.
     */
    public final void render(Composer composer, int changed) {
        // Example: changed 6 gives 6 & 0x0b = 2, so the body is skipped while the composer is
        // skipping; changed 3 gives 3 and always runs it.
        if ((changed & 0x0b) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1004746354, changed, -1, "telvirix.hello.ui.peoplepicker.ComposableSingletons$ThreadSettingsFragmentKt.lambda-2.<anonymous> (ThreadSettingsFragment.kt:165)");
            }

            // This group closes at the composer.endReplaceableGroup() just after the view model is obtained, before
            // bind runs.
            composer.startReplaceableGroup(1729797275);
            // getCurrent returns null when this composition has no owner available, which turns
            // into the exception below.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 6);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }

            CreationExtras extras;
            // Owners without a default factory receive the fallback extras CreationExtras.Empty.INSTANCE.
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                extras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
            } else {
                extras = CreationExtras.Empty.INSTANCE;
            }

            // viewModel returns the instance already kept in the owner's ViewModelStore when one
            // exists, so recompositions see the same view model; null key and factory leave
            // creation to the default factory.
            ViewModel viewModel = ViewModelKt.viewModel(ThreadSettingsViewModel.class,
                    viewModelStoreOwner, null, null, extras, composer, 36936, 0);
            composer.endReplaceableGroup();
            // Runs after the group has closed, on every pass that is not skipped.
            ScreenStateProvider.bind((ThreadSettingsViewModel) viewModel, composer, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
