/*
 * Constraint lambda that fiveOrMoreItems applies to its first cell, with ref1 as the second cell
 * and ref2 as the third. invoke casts its argument to c2.a_2 and runs applyConstraints. In both
 * orientations j() and h() are linked to the parent g(); the e() and d() links and the l()/k()
 * pair depend on collageInfo.isVertical().
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FiveOrMoreCenterConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;
    final c2.b_2 ref2;

    FiveOrMoreCenterConstraints(CollageInfo collageInfo, c2.b_2 ref1, c2.b_2 ref2) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
        this.ref2 = ref2;
    }

    /**
     * Vertical: e() goes to ref1.d() with a 0.5 dp gap (spacing / 2), and d() goes to ref2.e()
     * with no gap. Horizontal: e() goes to ref2.d() with no gap, and d() goes to ref1.e() with 0.5
     * dp. l() gets a_5.a() and k() gets a_5.b() when vertical, and the reverse otherwise.
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        c2.a_2.l_2.c(scope.j(), scope.g().e(), 0.0F, 2, null);
        c2.a_2.m_2.d(scope.h(), scope.g().d(), 0.0F, 2, null);
        if (this.collageInfo.isVertical()) {
            scope.e().c(this.ref1.d(), androidx.compose.ui.unit.Dp.f(CollageKt.getSpacing() / 2));
        } else {
            c2.a_2.m_2.d(scope.e(), this.ref2.d(), 0.0F, 2, null);
        }
        if (this.collageInfo.isVertical()) {
            c2.a_2.l_2.c(scope.d(), this.ref2.e(), 0.0F, 2, null);
        } else {
            scope.d().b(this.ref1.e(), androidx.compose.ui.unit.Dp.f(CollageKt.getSpacing() / 2));
        }
        scope.l(this.collageInfo.isVertical() ? c2.l_2.a_5.a() : c2.l_2.a_5.b());
        scope.k(this.collageInfo.isVertical() ? c2.l_2.a_5.b() : c2.l_2.a_5.a());
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((c2.a_2) obj);
        return Unit.INSTANCE;
    }
}
