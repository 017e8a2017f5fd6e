package app.invite;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import app.factories.ThreadSettingsViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class ThreadSettingsComposable2 extends Lambda implements Function2 {
    public static final ThreadSettingsComposable2 INSTANCE = new ThreadSettingsComposable2();

    ThreadSettingsComposable2() {
        super(2);
    }

    /**
     * Uses the same skip rule as ThreadSettingsComposable1: bits 0x0b equal to 2 and composer.r()
     * true.
     */
    public final void render(Composer composer, int changed) {
        if ((changed & 0x0b) == 2 && composer.r()) {
            composer.x();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1004746354, changed, -1, "telvirix.hello.ui.peoplepicker.ComposableSingletons$ThreadSettingsFragmentKt.lambda-2.<anonymous> (ThreadSettingsFragment.kt:165)");
            }

            // This group closes at the composer.J() just after the view model is obtained, before
            // bind runs.
            composer.d(1729797275);
            ViewModelStoreOwner viewModelStoreOwner = d3.a_2.a_5.a(composer, 6);
            // Rendering fails with IllegalStateException when no owner is found.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString());
            }

            c3.a_2 extras;
            // Owners without a default factory receive the fallback extras c3.a_2.a_3.b.
            if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
                extras = ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras();
            } else {
                extras = c3.a_2.a_3.b;
            }

            // The cast below relies on ThreadSettingsViewModel.class being the class requested
            // here.
            ViewModel viewModel = d3.b_2.b(ThreadSettingsViewModel.class,
                    viewModelStoreOwner, null, null, extras, composer, 36936, 0);
            composer.J();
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
