/*
 * Constraint lambda that fourItems applies to its first cell, with ref1 as the second cell. Its
 * body matches FourItemsSideConstraints line for line and likewise adds no spacing.
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FourItemsTopRightConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;

    FourItemsTopRightConstraints(CollageInfo collageInfo, c2.b_2 ref1) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
    }

    /**
     * j() and h() always go to g().e() and g().d(). e() goes to ref1.d() when vertical, else
     * g().b(); d() goes to g().a() when vertical, else ref1.e(). l() gets b() when vertical and
     * a() otherwise, and k() the reverse.
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        c2.a_2.l_2.c(scope.j(), scope.g().e(), 0.0F, 2, null);
        c2.a_2.m_2.d(scope.h(), scope.g().d(), 0.0F, 2, null);
        c2.a_2.m_2.d(scope.e(), this.collageInfo.isVertical() ? this.ref1.d() : scope.g().b(), 0.0F, 2, null);
        c2.a_2.l_2.c(scope.d(), this.collageInfo.isVertical() ? scope.g().a() : this.ref1.e(), 0.0F, 2, null);
        scope.l(this.collageInfo.isVertical() ? c2.l_2.a_5.b() : c2.l_2.a_5.a());
        scope.k(this.collageInfo.isVertical() ? c2.l_2.a_5.a() : c2.l_2.a_5.b());
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((c2.a_2) obj);
        return Unit.INSTANCE;
    }
}
