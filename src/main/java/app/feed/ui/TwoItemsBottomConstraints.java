/*
 * Constraint lambda that twoItems applies to its second cell, with ref1 as the first cell. It
 * holds the only spacing between the two cells, since TwoItemsTopConstraints adds none.
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TwoItemsBottomConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;

    TwoItemsBottomConstraints(CollageInfo collageInfo, c2.b_2 ref1) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
    }

    /**
     * Vertical: h() goes to ref1.b() with 1 dp, and j() to g().e(). Horizontal: h() goes to
     * g().d(), and j() to ref1.a() with 1 dp. d() and e() always go to g().a() and g().b(), and
     * l() and k() both get a_5.a().
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        if (this.collageInfo.isVertical()) {
            scope.h().c(this.ref1.b(), CollageKt.getSpacing());
        } else {
            c2.a_2.m_2.d(scope.h(), scope.g().d(), 0.0F, 2, null);
        }
        if (this.collageInfo.isVertical()) {
            c2.a_2.l_2.c(scope.j(), scope.g().e(), 0.0F, 2, null);
        } else {
            scope.j().b(this.ref1.a(), CollageKt.getSpacing());
        }
        c2.a_2.l_2.c(scope.d(), scope.g().a(), 0.0F, 2, null);
        c2.a_2.m_2.d(scope.e(), scope.g().b(), 0.0F, 2, null);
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
