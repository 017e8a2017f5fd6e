package app.invite;

import a2.s_2;

import androidx.compose.runtime.k2_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.p1_2;
import androidx.compose.ui.platform.s0_2;
import androidx.compose.ui.platform.v3_2;

import b0.a1_2;

import app.resources.StringResources;
import app.resources.ResourceIds;

import g1.t_2;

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
    public static final ThreadSettingsComposable1 INSTANCE = new ThreadSettingsComposable1();

    ThreadSettingsComposable1() {
        super(2);
    }

    public final void render(k_2 composer, int changed) {
        // Masking with 0x0b keeps bits 0, 1 and 3. Only when these equal 2 and composer.r() is
        // true does it call composer.x() and emit nothing.
        if ((changed & 0x0b) == 2 && composer.r()) {
            composer.x();
        } else {
            // This m_2.X call and the m_2.W call at the end are both guarded by m_2.M(), so keep
            // them paired.
            if (m_2.M()) {
                m_2.X(916796224, changed, -1, "telvirix.hello.ui.peoplepicker.ComposableSingletons$ThreadSettingsFragmentKt.lambda-1.<anonymous> (ThreadSettingsFragment.kt:128)");
            }

            // The outer layout opens three composer.d groups and one composer.q node. They are
            // closed by the last J, K, J, J block.
            o0.g_2.a_2 modifier = o0.g_2.l0;
            o0.g_2 outerModifier = a0_2.i(m0_2.l(modifier, 0.0F, 1, null), a2.g_2.f(24), 0.0F, 2, null);
            o0.b_2.c_2 verticalAlignment = o0.b_2.a.g();
            composer.d(693286680);
            v.b_2 arrangement = v.b_2.a;
            g1.a0_2 outerMeasurePolicy = j0_2.a(arrangement.b(), verticalAlignment, composer, 48);
            composer.d(-1323940314);
            a2.d_2 density = (a2.d_2) composer.y(s0_2.d());
            a2.q_2 layoutDirection = (a2.q_2) composer.y(s0_2.i());
            v3_2 viewConfiguration = (v3_2) composer.y(s0_2.m());
            i1.g_2.a_2 outerConstructor = i1.g_2.j0;
            kotlin.jvm.functions.Function0 outerFactory = outerConstructor.a();

            kotlin.jvm.functions.Function3 outerComposeNode = t_2.b(outerModifier);

            // The same check repeats for the inner node below.
            if (!(composer.u() instanceof androidx.compose.runtime.e_2)) {
                androidx.compose.runtime.h_2.c();
            }

            composer.q();

            // composer.m() chooses between creating the node with outerFactory and calling
            // composer.C(). Both paths then reach composer.t().
            if (composer.m()) {
                composer.h(outerFactory);
            } else {
                composer.C();
            }
            composer.t();

            k_2 outerUpdater = k2_2.a(composer);

            // The four properties are written in the same order for both nodes, using the keys
            // from outerConstructor.
            k2_2.c(outerUpdater, outerMeasurePolicy, outerConstructor.d());
            k2_2.c(outerUpdater, density, outerConstructor.b());
            k2_2.c(outerUpdater, layoutDirection, outerConstructor.c());
            k2_2.c(outerUpdater, viewConfiguration, outerConstructor.f());
            composer.g();

            outerComposeNode.K(p1_2.a(p1_2.b(composer)), composer, 0);
            composer.d(2058660585);
            o0.g_2 innerModifier = k0_2.b(l0_2.a, modifier, 1.0F, false, 2, null);
            composer.d(-483455358);
            g1.a0_2 columnMeasurePolicy = v.i_2.a(arrangement.c(), o0.b_2.a.i(), composer, 0);
            composer.d(-1323940314);
            a2.d_2 columnDensity = (a2.d_2) composer.y(s0_2.d());
            a2.q_2 columnLayoutDirection = (a2.q_2) composer.y(s0_2.i());
            v3_2 columnViewConfiguration = (v3_2) composer.y(s0_2.m());
            // The inner node takes its factory from the same outerConstructor as the outer node.
            kotlin.jvm.functions.Function0 columnFactory = outerConstructor.a();

            kotlin.jvm.functions.Function3 columnComposeNode = t_2.b(




                    innerModifier);

            if (!(composer.u() instanceof androidx.compose.runtime.e_2)) {
                androidx.compose.runtime.h_2.c();
            }

            composer.q();

            if (composer.m()) {
                composer.h(columnFactory);
            } else {
                composer.C();
            }
            composer.t();

            k_2 innerUpdater = k2_2.a(composer);

            k2_2.c(innerUpdater, columnMeasurePolicy, outerConstructor.d());
            k2_2.c(innerUpdater, columnDensity, outerConstructor.b());
            k2_2.c(innerUpdater, columnLayoutDirection, outerConstructor.c());
            k2_2.c(innerUpdater, columnViewConfiguration, outerConstructor.f());
            composer.g();

            columnComposeNode.K(p1_2.a(p1_2.b(composer)), composer, 0);
            composer.d(2058660585);

            v.k_2 columnScopeInstance = v.k_2.a;
            // The title uses size 16 with weight a(), and the subtitle below uses 14 with b().
            // Both calls end with identical integers and pass their arguments in the same
            // positions.
            String titleText = l1.g_2.a(StringResources.newNetworkCode, composer, 0);
            t1.a0_2 titleWeight = t1.a0_2.b.a();

            long fontSizeSp = s_2.d(16);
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
            String subtitleText = l1.g_2.a(StringResources.bookmarkNetwork, composer, 0);
            t1.a0_2 subtitleWeight = t1.a0_2.b.b();

            a1_2.b(subtitleText,
                    null,

                    0L,

                    s_2.d(14),
                    null,
                    subtitleWeight,
                    null,

                    0L,

                    null, null,

                    0L, 0, false, 0,

                    0, null,
                    null,
                    composer, 199680, 0, 131030);
            // These four calls close the inner layout in reverse order: one J for each composer.d
            // and K for composer.q. Keep the counts equal when adding or removing groups.
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            // The icon sits inside the outer layout after the inner layout has closed. Its size
            // comes from a2.g_2.f(32).
            o0.g_2 iconModifier = m0_2.r(modifier, a2.g_2.f(32));
            s.a0_2.a(l1.e_2.d(ResourceIds.settingsIcon, composer, 0), null, iconModifier, null, g1.e_2.a.a(), 0.0F, null, composer, 25016, 104);
            // These calls close the outer layout the same way.
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            if (m_2.M()) {
                m_2.W();
            }
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((k_2) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }
}
