/*
 * Compose shape whose outline wraps the path from ViewExtensionsKt.buildHeartPath. The path is
 * built from l_2.i(size) truncated to int, with 0 as the second argument. layoutDirection and
 * density are only null-checked.
 */
package app.textfield;

import androidx.compose.ui.unit.LayoutDirection;

import app.loading.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import s0.l_2;

import t0.f2_2;
import t0.q1_2;

public final class RectShape implements f2_2 {
   @Override
   public q1_2 a(long size, LayoutDirection layoutDirection, androidx.compose.ui.unit.Density density) {
      Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
      Intrinsics.checkNotNullParameter(density, "density");
      return new q1_2.a_2(ViewExtensionsKt.buildHeartPath((int) l_2.i(size), 0));
   }
}
