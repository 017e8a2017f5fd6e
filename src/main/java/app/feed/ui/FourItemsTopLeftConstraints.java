/*
 * Constraint lambda that fourItems applies to its third cell, with ref1 as the second cell and
 * ref2 as the fourth. Each of its four links depends on collageInfo.isVertical().
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FourItemsTopLeftConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;
    final c2.b_2 ref2;

    FourItemsTopLeftConstraints(CollageInfo collageInfo, c2.b_2 ref1, c2.b_2 ref2) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
        this.ref2 = ref2;
    }

    /**
     * Vertical: j() goes to ref1.a() with 1 dp, h() to ref1.d(), e() to g().b() and d() to
     * ref2.e(). Horizontal: j() goes to ref1.e(), h() to ref1.b() with 1 dp, e() to ref2.d() and
     * d() to g().a(). So ref2 is always linked without a gap, and the spacing always sits on a
     * link to ref1. l() and k() both get a_5.a().
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        if (this.collageInfo.isVertical()) {
            scope.j().b(this.ref1.a(), CollageKt.getSpacing());
        } else {
            c2.a_2.l_2.c(scope.j(), this.ref1.e(), 0.0F, 2, null);
        }
        if (this.collageInfo.isVertical()) {
            c2.a_2.m_2.d(scope.h(), this.ref1.d(), 0.0F, 2, null);
        } else {
            scope.h().c(this.ref1.b(), CollageKt.getSpacing());
        }
        if (this.collageInfo.isVertical()) {
            c2.a_2.m_2.d(scope.e(), scope.g().b(), 0.0F, 2, null);
        } else {
            c2.a_2.m_2.d(scope.e(), this.ref2.d(), 0.0F, 2, null);
        }
        if (this.collageInfo.isVertical()) {
            c2.a_2.l_2.c(scope.d(), this.ref2.e(), 0.0F, 2, null);
        } else {
            c2.a_2.l_2.c(scope.d(), scope.g().a(), 0.0F, 2, null);
        }
        c2.l_2.a_2 dimensions = c2.l_2.a_5;
        scope.l(dimensions.a());
        scope.k(dimensions.a());
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((c2.a_2) obj);
        return Unit.INSTANCE;
    }
}
