/*
 * Constraint lambda that fiveOrMoreItems applies to its fifth cell, the one that can show the
 * counter. ref1 is the third cell, ref2 the fourth and ref3 the first.
 */
package app.feed.ui;

import collage.CollageInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FourItemsCenterConstraints extends Lambda implements Function1 {
    final CollageInfo collageInfo;
    final c2.b_2 ref1;
    final c2.b_2 ref2;
    final c2.b_2 ref3;

    FourItemsCenterConstraints(CollageInfo collageInfo, c2.b_2 ref1, c2.b_2 ref2, c2.b_2 ref3) {
        super(1);
        this.collageInfo = collageInfo;
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.ref3 = ref3;
    }

    /**
     * Vertical: j() goes to ref1.e() with no gap, and h() to ref2.b() with 1 dp. Horizontal: j()
     * goes to ref2.a() with 1 dp, and h() to ref3.b() with 1 dp. So ref1 is read only when
     * vertical and ref3 only when horizontal. In both orientations e() and d() go to g().b() and
     * g().a(), and l() and k() get a_5.a().
     */
    public final void applyConstraints(c2.a_2 scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$constrainAs");
        if (this.collageInfo.isVertical()) {
            c2.a_2.l_2.c(scope.j(), this.ref1.e(), 0.0F, 2, null);
        } else {
            scope.j().b(this.ref2.a(), CollageKt.getSpacing());
        }
        if (this.collageInfo.isVertical()) {
            scope.h().c(this.ref2.b(), CollageKt.getSpacing());
        } else {
            scope.h().c(this.ref3.b(), CollageKt.getSpacing());
        }
        c2.a_2.m_2.d(scope.e(), scope.g().b(), 0.0F, 2, null);
        c2.a_2.l_2.c(scope.d(), scope.g().a(), 0.0F, 2, null);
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
