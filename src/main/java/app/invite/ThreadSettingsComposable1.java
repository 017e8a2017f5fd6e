/*
 * Draws one static Compose block: an outer layout node holds an inner node with a 16 sp title and
 * a 14 sp subtitle from string resources, followed by an icon from ResourceIds.settingsIcon.
 * render builds both nodes by the same sequence. It reads density, layout direction and view
 * configuration from the composition locals, hands the ComposeUiNode constructor to the composer,
 * writes the measure policy and locals through Updater, and then applies the materialized
 * modifier. invoke adapts the untyped Function2 call to render, and ThreadSettingsComposables
 * wraps INSTANCE under the key 916796224 that render also passes to traceEventStart.
 */
package app.invite;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b0.a1_2;

import app.resources.StringResources;
import app.resources.ResourceIds;

import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import v.a0_2;
import v.j0_2;
import v.k0_2;
import v.l0_2;
import v.m0_2;

/**
 * Called with a composer and an int flag. invoke unboxes the flag and always returns kotlin.Unit.INSTANCE.
 */
final class ThreadSettingsComposable1 extends Lambda implements Function2 {
    /**
     * Stateless singleton, wrapped once by ThreadSettingsComposables.
     */
    public static final ThreadSettingsComposable1 INSTANCE = new ThreadSettingsComposable1();

    ThreadSettingsComposable1() {
        super(2);
    }

    public final void render(Composer composer, int changed) {
        // Only the 0x0b bits of changed are compared: changed 2 or 6 can skip the body when
        // composer.r() is true, while changed 0 or 3 always runs it.
        if ((changed & 0x0b) == 2 && composer.r()) {
            composer.x();
        } else {
            // This ComposerKt.traceEventStart call and the ComposerKt.traceEventEnd call at the end are both guarded by ComposerKt.isTraceInProgress(), so keep
            // them paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(916796224, changed, -1, "telvirix.hello.ui.peoplepicker.ComposableSingletons$ThreadSettingsFragmentKt.lambda-1.<anonymous> (ThreadSettingsFragment.kt:128)");
            }

            androidx.compose.ui.Modifier.Companion modifier = androidx.compose.ui.Modifier.Companion;
            // Built from the plain Modifier.Companion; iconModifier later starts from the same
            // companion, so the icon does not inherit this chain.
            androidx.compose.ui.Modifier outerModifier = a0_2.i(m0_2.l(modifier, 0.0F, 1, null), androidx.compose.ui.unit.Dp.f(24), 0.0F, 2, null);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = androidx.compose.ui.Alignment.Companion.g();
            composer.d(693286680);
            v.b_2 arrangement = v.b_2.a;
            // Computed before the node exists and written into it further down through
            // getSetMeasurePolicy.
            androidx.compose.ui.layout.MeasurePolicy outerMeasurePolicy = j0_2.a(arrangement.b(), verticalAlignment, composer, 48);
            composer.d(-1323940314);
            // These locals are read again on each pass and copied into the node below, so the node
            // follows changes to them.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.y(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.getLocalViewConfiguration());
            androidx.compose.ui.node.ComposeUiNode.Companion outerConstructor = androidx.compose.ui.node.ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 outerFactory = outerConstructor.getConstructor();

            // materializerOf turns outerModifier into a function that is invoked after the measure
            // policy and locals are written.
            kotlin.jvm.functions.Function3 outerComposeNode = LayoutKt.materializerOf(outerModifier);

            // Node work proceeds only when the composer's applier is a Compose Applier; otherwise
            // ComposablesKt.invalidApplier is called first.
            if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }

            composer.q();

            if (composer.m()) {
                composer.h(outerFactory);
            } else {
                composer.C();
            }
            composer.t();

            Composer outerUpdater = Updater.a(composer);

            // Four writes in fixed order copy the measure policy and the three locals into the
            // node through the ComposeUiNode setters.
            Updater.c(outerUpdater, outerMeasurePolicy, outerConstructor.getSetMeasurePolicy());
            Updater.c(outerUpdater, density, outerConstructor.getSetDensity());
            Updater.c(outerUpdater, layoutDirection, outerConstructor.getSetLayoutDirection());
            Updater.c(outerUpdater, viewConfiguration, outerConstructor.getSetViewConfiguration());
            composer.g();

            outerComposeNode.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.d(2058660585);
            androidx.compose.ui.Modifier innerModifier = k0_2.b(l0_2.a, modifier, 1.0F, false, 2, null);
            composer.d(-483455358);
            // The inner node repeats the outer node's sequence step for step with its own policy
            // and locals; it reuses outerConstructor because ComposeUiNode.Companion is a single
            // shared object.
            androidx.compose.ui.layout.MeasurePolicy columnMeasurePolicy = v.i_2.a(arrangement.c(), androidx.compose.ui.Alignment.Companion.i(), composer, 0);
            composer.d(-1323940314);
            androidx.compose.ui.unit.Density columnDensity = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection columnLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.y(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.getLocalViewConfiguration());
            kotlin.jvm.functions.Function0 columnFactory = outerConstructor.getConstructor();

            kotlin.jvm.functions.Function3 columnComposeNode = LayoutKt.materializerOf(




                    innerModifier);

            if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }

            composer.q();

            if (composer.m()) {
                composer.h(columnFactory);
            } else {
                composer.C();
            }
            composer.t();

            Composer innerUpdater = Updater.a(composer);

            Updater.c(innerUpdater, columnMeasurePolicy, outerConstructor.getSetMeasurePolicy());
            Updater.c(innerUpdater, columnDensity, outerConstructor.getSetDensity());
            Updater.c(innerUpdater, columnLayoutDirection, outerConstructor.getSetLayoutDirection());
            Updater.c(innerUpdater, columnViewConfiguration, outerConstructor.getSetViewConfiguration());
            composer.g();

            columnComposeNode.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.d(2058660585);

            v.k_2 columnScopeInstance = v.k_2.a;
            // Both strings are resolved through stringResource on every pass, so they follow the
            // current configuration.
            String titleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.newNetworkCode, composer, 0);
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.a();

            long fontSizeSp = TextUnitKt.getSp(16);
            // The trailing integer flags are identical in this call and the subtitle call; keep
            // the two calls in step when changing either.
            a1_2.b(
                    titleText,
                    null,

                    0L,

                    fontSizeSp,
                    null,
                    titleWeight,
                    null,

                    0L,

                    null,
                    null,

                    0L, 0, false, 0,

                    0,
                    null,
                    null,
                    composer, 199680, 0, 131030);
            String subtitleText = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResources.bookmarkNetwork, composer, 0);
            androidx.compose.ui.text.font.FontWeight subtitleWeight = androidx.compose.ui.text.font.FontWeight.Companion.b();

            a1_2.b(subtitleText,
                    null,

                    0L,

                    TextUnitKt.getSp(14),
                    null,
                    subtitleWeight,
                    null,

                    0L,

                    null, null,

                    0L, 0, false, 0,

                    0, null,
                    null,
                    composer, 199680, 0, 131030);
            // This four-call sequence ends the inner layout, which the icon placement below relies
            // on.
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            // The icon sits inside the outer layout after the inner layout has closed. Its size
            // comes from androidx.compose.ui.unit.Dp.f(32).
            androidx.compose.ui.Modifier iconModifier = m0_2.r(modifier, androidx.compose.ui.unit.Dp.f(32));
            s.a0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(ResourceIds.settingsIcon, composer, 0), null, iconModifier, null, androidx.compose.ui.layout.ContentScale.Companion.a(), 0.0F, null, composer, 25016, 104);
            // The same four-call sequence ends the outer layout; it must come after the icon so
            // the icon stays inside that layout.
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the flag through Number, so any boxed numeric type is accepted; a first argument
        // that is not a Composer throws ClassCastException.
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
