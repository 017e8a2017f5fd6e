/*
 * Composable that emits one layout node for a settings section. Its modifier chain starts from the
 * caller's modifier or Modifier.Companion and adds the theme's section background color and a 20
 * dp value. Inside the node come a 16 dp element, an optional title and then the items in array
 * order, with 12 dp elements between items. After the body, a restart lambda is registered that
 * calls SettingsSection again with the same arguments.
 */
package app.textfield;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b0.a0_2;
import b0.a1_2;

import androidx.compose.ui.layout.LayoutKt;

import kotlin.jvm.functions.Function2;

import ui.theme.ThemeColors;
import ui.theme.ThemeProvider;

import v.m0_2;
import v.p0_2;

public abstract class SettingsSectionKt {
   public static final void SettingsSection(androidx.compose.ui.Modifier modifier, String title, Function2[] items, Composer composer, int changed, int defaults) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
      composer = composer.o(1986283655);
      androidx.compose.ui.Modifier sectionModifier = modifier;
      // Bit 0 of defaults means the caller omitted modifier, so androidx.compose.ui.Modifier.Companion is used instead.
      if ((defaults & 1) != 0) {
         sectionModifier = androidx.compose.ui.Modifier.Companion;
      }

      // The trace start and the trace end each check isTraceInProgress on their own.
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1986283655, changed, -1, "telvirix.hello.core.ui.base.customview.SettingsSection (SettingsSection.kt:16)");
      }

      ThemeColors colors = ThemeColors.Instance;
      ThemeProvider theme = ThemeProvider.Instance;
      // Both theme colors are read through theme.getColors on every composition, so a theme change
      // reaches the background and the title color.
      androidx.compose.ui.Modifier columnModifier = v.a0_2.k(s.i_2.a(sectionModifier, colors.settingsSectionBackgroundColor(theme.getColors(composer, 6)), a0_2.a.b(composer, a0_2.b).b()), 0.0F, 0.0F, 0.0F, androidx.compose.ui.unit.Dp.f(20), 7, null);
      composer.d(-483455358);
      androidx.compose.ui.layout.MeasurePolicy measurePolicy = v.i_2.a(v.b_2.a.c(), androidx.compose.ui.Alignment.Companion.i(), composer, 0);
      composer.d(-1323940314);
      androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.d());
      LayoutDirection layoutDirection = (LayoutDirection) composer.y(CompositionLocalsKt.i());
      ViewConfiguration viewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.m());
      androidx.compose.ui.node.ComposeUiNode.Companion nodeFactory = androidx.compose.ui.node.ComposeUiNode.Companion;
      kotlin.jvm.functions.Function0 constructor = nodeFactory.getConstructor();
      kotlin.jvm.functions.Function3 content = LayoutKt.materializerOf(columnModifier);
      if (!(composer.u() instanceof Applier)) {
         ComposablesKt.c();
      }

      composer.q();
      if (composer.m()) {
         composer.h(constructor);
      } else {
         composer.C();
      }

      composer.t();
      Composer updater = Updater.a(composer);
      // Each of the four values read above is applied through the matching setter of the node
      // factory.
      Updater.c(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
      Updater.c(updater, density, nodeFactory.getSetDensity());
      Updater.c(updater, layoutDirection, nodeFactory.getSetLayoutDirection());
      Updater.c(updater, viewConfiguration, nodeFactory.getSetViewConfiguration());
      composer.g();
      content.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
      composer.d(2058660585);
      v.k_2 columnScope = v.k_2.a;
      p0_2.a(m0_2.m(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.unit.Dp.f(16)), composer, 6);
      composer.d(-935471570);
      // With a null title, only the 16 dp element and the items follow.
      if (title != null) {
         androidx.compose.ui.Modifier titleModifier = v.a0_2.k(v.a0_2.i(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.unit.Dp.f(24), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, androidx.compose.ui.unit.Dp.f(10), 7, null);
         long fontSize = TextUnitKt.getSp(12);
         long titleColor = colors.settingsSectionTitleColor(theme.getColors(composer, 6));
         // changed >> 3 & 14 moves the title's bits from this function's second-parameter slot
         // down to the first-parameter slot, and 3072 is then OR-ed in. For example, changed 16
         // gives 2 | 3072 = 3074.
         a1_2.b(title, titleModifier, titleColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, changed >> 3 & 14 | 3072, 0, 131056);
      }

      composer.J();
      composer.d(1658027043);
      int index = 0;

      // Each item is invoked in array order with changed 0. Before every item but the first,
      // p0_2.a receives a 12 dp value, so n items make n-1 such calls and an empty array makes
      // none.
      for (Function2 item : items) {
         int next = index + 1;
         composer.d(-935471248);
         if (index > 0) {
            p0_2.a(m0_2.m(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.unit.Dp.f(12)), composer, 6);
         }

         composer.J();
         item.invoke(composer, 0);
         index = next;
      }

      composer.J();
      composer.J();
      composer.K();
      composer.J();
      composer.J();
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      // A non-null scope returned by composer.v() receives a lambda that reruns SettingsSection.
      ScopeUpdateScope scope = composer.v();
      if (scope != null) {
         // The resolved modifier is captured along with the original defaults, so on a rerun bit 0
         // is still set and Modifier.Companion is chosen again.
         androidx.compose.ui.Modifier restartModifier = sectionModifier;

         final class RecomposeLambda extends kotlin.jvm.internal.Lambda implements Function2 {
            RecomposeLambda() {
               super(2);
            }

            public final void renderSection(Composer nextComposer, int force) {
               // changed | 1 sets bit 0 before the value is passed through RecomposeScopeImplKt.a.
               SettingsSectionKt.SettingsSection(restartModifier, title, items, nextComposer, RecomposeScopeImplKt.a(changed | 1), defaults);
            }

            @Override
            public Object invoke(Object nextComposer, Object force) {
               this.renderSection((Composer) nextComposer, ((Number) force).intValue());
               return kotlin.Unit.INSTANCE;
            }
         }

         scope.a(new RecomposeLambda());
      }

   }
}
