/*
 * Constraint lambda that fiveOrMoreItems applies to its second cell, with ref1 as the first cell;
 * every link and the l()/k() pair depend on collageInfo.isVertical().
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FiveOrMoreMiddleConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;

    FiveOrMoreMiddleConstraints(CollageInfo collageInfo, c2.b_2 ref1) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
    }

    /**
     * Vertical: j() goes to g().e(), h() to ref1.b() with 0.5 dp, e() to g().b() and d() to
     * ref1.a(). Horizontal: j() goes to ref1.a() with 0.5 dp, h() to g().d(), e() to ref1.b() and
     * d() to g().a(). Only the two links to ref1 with a gap carry a margin. l() and k() swap a()
     * and b() as in FiveOrMoreCenterConstraints.
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        if (this.collageInfo.isVertical()) {
            c2.a_2.l_2.c(scope.j(), scope.g().e(), 0.0F, 2, null);
        } else {
            scope.j().b(this.ref1.a(), androidx.compose.ui.unit.Dp.f(CollageKt.getSpacing() / 2));
        }
        if (this.collageInfo.isVertical()) {
            scope.h().c(this.ref1.b(), androidx.compose.ui.unit.Dp.f(CollageKt.getSpacing() / 2));
        } else {
            c2.a_2.m_2.d(scope.h(), scope.g().d(), 0.0F, 2, null);
        }
        c2.a_2.m_2.d(scope.e(), this.collageInfo.isVertical() ? scope.g().b() : this.ref1.b(), 0.0F, 2, null);
        c2.a_2.l_2.c(scope.d(), this.collageInfo.isVertical() ? this.ref1.a() : scope.g().a(), 0.0F, 2, null);
        scope.l(this.collageInfo.isVertical() ? c2.l_2.a_5.a() : c2.l_2.a_5.b());
        scope.k(this.collageInfo.isVertical() ? c2.l_2.a_5.b() : c2.l_2.a_5.a());
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((c2.a_2) obj);
        return Unit.INSTANCE;
    }
}
