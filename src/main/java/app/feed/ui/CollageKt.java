/*
 * Renders a list of pending media items as a collage. localCollage checks the list, opens a box
 * and picks a layout by item count: one item goes straight to singleItem, and two, three, four, or
 * five and more go to twoItems, threeItems, fourItems or fiveOrMoreItems. Each multi-item layout
 * remembers a measurer, a layout scope and a Boolean state, builds a measure policy from them, and
 * places each cell with a remembered constraint lambda from the sibling classes. Every cell is
 * drawn by singleItem. Each composable ends by registering a Restart lambda that calls it again
 * with its resolved arguments.
 */
package app.feed.ui;

import android.content.Context;

import androidx.compose.runtime.State;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import b0.a1_2;

import c2.o_2;

import collage.CollageInfo;

import kotlin.collections.CollectionsKt;

import app.resources.ResourceIdsB;
import app.resources.ResourceIds;
import app.resources.ExtraResourceIds;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.LayoutKt;

import telvirix.hello.core.model.post.MediaType;
import telvirix.hello.core.model.post.PendingModel;

import i4.v_2;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import m1.j_2;
import m1.s_2;

import o1.j0_2;

import r4.i_2;

import t0.f1_2;

import v.m0_2;

/**
 * Holds only static members: the spacing constant, the composables and their public forwarding
 * wrappers. It is never instantiated in this code.
 */
public abstract class CollageKt {

    // Gap between neighbouring collage cells.
    private static final float spacing = androidx.compose.ui.unit.Dp.f(1);

    /**
     * Public entry point. defaults marks which optional arguments to replace: bit 0x1 is modifier,
     * 0x8 is selectedIds (becomes null), and 0x10, 0x20 and 0x40 are the three callbacks (each
     * becomes a no-op singleton). items and collageInfo have no default and must be non-null.
     * Example: defaults = 0x19 gives Modifier.Companion, a null selectedIds and IgnoreMediaFirst
     * for media clicks, and keeps the two action callbacks passed in. A null selectedIds also
     * turns off dimming in every cell and lets the action icons show.
     */
    public static final void localCollage(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(collageInfo, "collageInfo");
        // Every later call goes to the composer returned by parentComposer.o, not to
        // parentComposer. The same key is given to traceEventStart, and the Restart lambda at the
        // end is registered on this composer.
        Composer composer = parentComposer.o(2055010546);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        State actualSelectedIds = (defaults & 8) != 0 ? null : selectedIds;
        // The IgnoreMedia singletons only null-check the media they receive, so a defaulted
        // callback makes that click do nothing.
        Function1 actualOnMediaClick = (defaults & 0x10) != 0 ? IgnoreMediaFirst.INSTANCE : onMediaClick;
        Function1 actualOnPrimaryActionClick = (defaults & 0x20) != 0 ? IgnoreMediaSecond.INSTANCE : onPrimaryActionClick;
        Function1 actualOnSecondaryActionClick = (defaults & 0x40) != 0 ? IgnoreMediaThird.INSTANCE : onSecondaryActionClick;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2055010546, changed, -1, "telvirix.hello.ui.feed.newfeed.common.LocalCollage (Collage.kt:50)");
        }
        // This check runs after the defaults are resolved but before any group or node is opened,
        // so an empty list always throws. The count held by collageInfo is not compared with
        // items.size() here.
        if (items.isEmpty()) {
            throw new IllegalArgumentException("No media items in collage");
        }
        // Only the lowest 3-bit group of changed (mask 0xe) feeds the box. Worked through:
        // boxChanged is at most 14, so boxFlags = boxChanged >> 3 is at most 1. Both 1 & 0x70 and
        // 1 & 0xe are 0, so v.f_2.h always receives flags 0.
        int boxChanged = changed & 0xe;
        composer.d(733328855);
        androidx.compose.ui.Alignment boxAlignment = androidx.compose.ui.Alignment.Companion.m();
        int boxFlags = boxChanged >> 3;
        MeasurePolicy boxMeasurePolicy = v.f_2.h(boxAlignment, false, composer, boxFlags & 0x70 | boxFlags & 0xe);
        composer.d(-1323940314);
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.getLocalDensity());
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.y(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.getLocalViewConfiguration());
        androidx.compose.ui.node.ComposeUiNode.Companion uiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
        Function0 nodeConstructor = uiNode.getConstructor();
        kotlin.jvm.functions.Function3 materialized = LayoutKt.materializerOf(actualModifier);
        // Traced: boxChanged << 3 & 0x70 is at most 0x70, and shifting that left by 9 gives at
        // most 0xE000, which shares no bit with 0x1c00. So layoutFlags is always 6, and the value
        // later passed to materialized.K (layoutFlags >> 3 & 0x70) is always 0.
        int layoutFlags = (boxChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        composer.q();
        // Only one of h(nodeConstructor) and C() runs, and nodeConstructor is passed only on the
        // m() path.
        if (composer.m()) {
            composer.h(nodeConstructor);
        } else {
            composer.C();
        }
        composer.t();
        // Each Updater.c call hands one value gathered above to its matching ComposeUiNode setter:
        // first the box measure policy, then the density, layout direction and view configuration
        // read from composition locals.
        Composer updater = Updater.a(composer);
        Updater.c(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
        Updater.c(updater, density, uiNode.getSetDensity());
        Updater.c(updater, layoutDirection, uiNode.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration, uiNode.getSetViewConfiguration());
        composer.g();
        // actualModifier is applied through the materializer built from it. The caller's modifier
        // therefore lands on this outer box, while each layout below is called with a null
        // modifier and falls back to its own default.
        materialized.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, layoutFlags >> 3 & 0x70);
        composer.d(2058660585);
        // boxScope is used only to align the GIF badge below with Alignment.Companion.c(); the
        // layouts inside do not receive it.
        v.g_2 boxScope = v.h_2.a;

        // Sizes 1, 2, 3 and 4 each have a branch, and every other size reaches fiveOrMoreItems;
        // since an empty list threw earlier, that means five or more. Each branch opens a d(key)
        // group with its own key and closes it with J() right after the call.
        int itemCount = items.size();
        if (itemCount == 1) {
            composer.d(1895354973);
            // The only element is read through CollectionsKt.U and cast to PendingModel.Media. An
            // element of another type fails the cast with ClassCastException.
            PendingModel.Media media = (PendingModel.Media) CollectionsKt.U(items);
            int singleFlags = changed << 3;
            // large is passed as true, so a lone item gets the bigger action icons (56 dp primary,
            // 12 dp padding). defaults 9 is bits 0x1 and 0x8: the null modifier becomes
            // Modifier.Companion and moreCount falls back to 0, which it already is. Bit 0x4 is
            // clear, so large stays true. The flags take four 3-bit groups of changed << 3 (masks
            // 0xe000 through 0x1c00000) and always add 0x1c0.
            singleItem(null, media, true, 0, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, composer,
                    singleFlags & 0x380000 | (singleFlags & 0x70000 | (singleFlags & 0xe000 | 0x1c0)) | singleFlags & 0x1c00000, 9);
            composer.J();
        } else if (itemCount == 2) {
            composer.d(1895355224);
            // The branches for two, three, four and five or more items share one calling pattern.
            // defaults 1 turns the null modifier into Modifier.Companion. Because the callee takes
            // its parameters in the same order, the 3-bit groups of changed from 0x380 up to
            // 0x380000 pass through unshifted, with 0x40 always set.
            twoItems(null, items, collageInfo, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, composer,
                    0x70000 & changed | (0xe000 & changed | (changed & 0x380 | 0x40 | changed & 0x1c00)) | 0x380000 & changed, 1);
            composer.J();
        } else if (itemCount == 3) {
            composer.d(1895355474);
            threeItems(null, items, collageInfo, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, composer,
                    0x70000 & changed | (0xe000 & changed | (changed & 0x380 | 0x40 | changed & 0x1c00)) | 0x380000 & changed, 1);
            composer.J();
        } else if (itemCount != 4) {
            composer.d(1895355980);
            fiveOrMoreItems(null, items, collageInfo, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, composer,
                    0x70000 & changed | (0xe000 & changed | (changed & 0x380 | 0x40 | changed & 0x1c00)) | 0x380000 & changed, 1);
            composer.J();
        } else {
            composer.d(1895355726);
            fourItems(null, items, collageInfo, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, composer,
                    0x70000 & changed | (0xe000 & changed | (changed & 0x380 | 0x40 | changed & 0x1c00)) | 0x380000 & changed, 1);
            composer.J();
        }
        composer.d(-1409190229);
        // A badge is shown as soon as any item of the collage is a GIF.
        int hasGif;
        // The loop stops at the first GIF, so at most one badge is drawn however many GIFs the
        // list holds. hasGif is an int flag: 1 when a GIF was found, 0 otherwise.
        if (!items.isEmpty()) {
            Iterator iterator = items.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    hasGif = 0;
                    break;
                }
                if (((PendingModel.Media) iterator.next()).getType() == MediaType.GIF) {
                    hasGif = 1;
                    break;
                }
            }
        } else {
            hasGif = 0;
        }
        if (hasGif != 0) {
            // The badge is emitted after the layout branch, so it is the box's last child. Its
            // modifier aligns it with Alignment.Companion.c() in boxScope and passes 6 dp to
            // v.a0_2.g. The d(-1409190229) group around it is opened and closed even when no badge
            // is drawn.
            androidx.compose.ui.Modifier badgeModifier = v.a0_2.g(boxScope.a(androidx.compose.ui.Modifier.Companion, androidx.compose.ui.Alignment.Companion.c()), androidx.compose.ui.unit.Dp.f(6));
            s.a0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(ResourceIds.gifBadge, composer, 0), null, badgeModifier, null, null, 0.0F, null, composer, 56, 120);
        }
        // Groups close in reverse order of opening: first the GIF group, then the 2058660585
        // group, then K() matching the earlier q(), then the -1323940314 and 733328855 groups. A
        // return placed between the opens and these closes would leave them unbalanced.
        composer.J();
        composer.J();
        composer.K();
        composer.J();
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When v() returns non-null, a Restart lambda is handed to its a(). The lambda captures
        // the resolved arguments, so a later call reuses them rather than the raw parameters.
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // Calls localCollage again with the already resolved values and the original
                    // defaults. Where a defaults bit is set, the value is replaced by the same
                    // default again, so the arguments match the first call. changed gets bit 0 set
                    // before it goes through updateChangedFlags.
                    CollageKt.localCollage(actualModifier, items, collageInfo, actualSelectedIds, actualOnMediaClick, actualOnPrimaryActionClick, actualOnSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Five-cell layout for lists of five or more. Only items 0 to 4 are drawn, and the fifth cell
     * shows a "+N" counter where N = collageInfo.getMediaCount() - 5. The whole layout takes
     * collageInfo.getAspectRatio(). Cells one and two also take a fixed ratio per orientation,
     * while the other cells are sized only by their constraint lambdas. Only bit 0x1 of defaults
     * is honoured here.
     */
    private static final void fiveOrMoreItems(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.o(845396708);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(845396708, changed, -1, "telvirix.hello.ui.feed.newfeed.common.FiveOrMoreItems (Collage.kt:426)");
        }
        // The layout's ratio comes from collageInfo alone, not from the media, and every
        // multi-item layout passes it the same way through v.c_2.b.
        androidx.compose.ui.Modifier layoutModifier = v.c_2.b(actualModifier, collageInfo.getAspectRatio(), false, 2, null);
        composer.d(-270266960);
        composer.d(-3687241);
        // The measurer, the layout scope and the Boolean state below are each built only when
        // composer.e() returns the Composer.Companion.a() marker, and are then stored with F. Later passes
        // reuse the same instances, which Content and the measure policy both depend on, so they
        // must not be recreated on each pass.
        Object measurerValue = composer.e();
        Composer.Companion composerCompanion = Composer.Companion;
        if (measurerValue == composerCompanion.a()) {
            measurerValue = new o_2();
            composer.F(measurerValue);
        }
        composer.J();
        o_2 measurer = (o_2) measurerValue;
        composer.d(-3687241);
        Object scopeValue = composer.e();
        if (scopeValue == composerCompanion.a()) {
            scopeValue = new c2.f_2();
            composer.F(scopeValue);
        }
        composer.J();
        c2.f_2 layoutScope = (c2.f_2) scopeValue;
        composer.d(-3687241);
        Object remeasureValue = composer.e();
        if (remeasureValue == composerCompanion.a()) {
            remeasureValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.F(remeasureValue);
        }
        composer.J();
        // c2.d_2.f takes the remembered layout scope, Boolean state and measurer and returns a
        // Pair. The first part is the measure policy handed to LayoutKt.a below; the second is the
        // callback Content invokes when layoutScope.b() changes during a pass.
        Pair measureResult = c2.d_2.f(257, layoutScope, (MutableState) remeasureValue, measurer, composer, 4544);
        MeasurePolicy measurePolicy = (MeasurePolicy) measureResult.component1();
        Function0 onHelpersChanged = (Function0) measureResult.component2();
        // Semantics passes the remembered measurer to c2.q_2.a for the semantics receiver. It is
        // attached through j_2.b on layoutModifier, so it applies to the whole collage, not to
        // single cells.
        final class Semantics extends Lambda implements Function1 {
            Semantics() {
                super(1);
            }

            public final void apply(s_2 semantics) {
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                c2.q_2.a(semantics, measurer);
            }

            @Override
            public Object invoke(Object semantics) {
                apply((s_2) semantics);
                return Unit.INSTANCE;
            }
        }
        // Content is the body handed to composableLambda. It fetches all five refs first, because
        // each cell's constraint lambda names other cells. For each cell it then remembers a
        // lambda keyed on collageInfo and the refs that lambda uses, applies it with
        // layoutScope.d, and draws the item with singleItemContent.
        final class Content extends Lambda implements Function2 {
            Content() {
                super(2);
            }

            public final void compose(Composer innerComposer, int changedFlags) {
                // & binds tighter than ^, so the test is (changedFlags & 0xb) == 2. Example: flags
                // 2 give 2 ^ 2 = 0, and if r() is also true the body is skipped with x(). Flags 3
                // give 3 ^ 2 = 1, and the cells are composed.
                if ((changedFlags & 0xb ^ 2) == 0 && innerComposer.r()) {
                    innerComposer.x();
                } else {
                    // The value of layoutScope.b() is taken before c() and compared again after
                    // the last cell; if building the cells changed it, onHelpersChanged runs. c()
                    // runs before the refs are fetched from f().
                    int helpersHashCode = layoutScope.b();
                    layoutScope.c();
                    c2.f_2.b_2 refs = layoutScope.f();
                    c2.b_2 first = refs.a();
                    c2.b_2 second = refs.b();
                    c2.b_2 third = refs.c();
                    c2.b_2 fourth = refs.d();
                    c2.b_2 fifth = refs.e();
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    innerComposer.d(1618982084);
                    // The non-short-circuit | calls M() on every key on every pass, so the number
                    // of M() calls never depends on an earlier result. A new
                    // FiveOrMoreCenterConstraints is created and stored with F when any key
                    // changed or the slot still holds Composer.Companion.a(); otherwise the stored
                    // instance is reused.
                    boolean firstChanged = innerComposer.M(collageInfo) | innerComposer.M(second) | innerComposer.M(third);
                    Object firstConstraints = innerComposer.e();
                    if (firstChanged || firstConstraints == Composer.Companion.a()) {
                        firstConstraints = new FiveOrMoreCenterConstraints(collageInfo, second, third);
                        innerComposer.F(firstConstraints);
                    }
                    innerComposer.J();
                    // Cells one and two get 0.75 (3:4) when vertical and 1.3333334 (4:3)
                    // otherwise, passed to v.c_2.b after their constraints are applied.
                    androidx.compose.ui.Modifier firstModifier = v.c_2.b(layoutScope.d(modifierCompanion, first, (Function1) firstConstraints), collageInfo.isVertical() ? 0.75F : 1.3333334F, false, 2, null);
                    // defaults 12 is bits 0x4 and 0x8, so large falls back to false and moreCount
                    // to 0, the same values passed here. Bit 0x1 is clear, so the constrained
                    // modifier is kept. The flags lift four 3-bit groups of changed << 3 and
                    // always set 0x40.
                    CollageKt.singleItemContent(firstModifier, (PendingModel.Media) items.get(0), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(511388516);
                    boolean secondChanged = innerComposer.M(collageInfo) | innerComposer.M(first);
                    Object secondConstraints = innerComposer.e();
                    if (secondChanged || secondConstraints == Composer.Companion.a()) {
                        secondConstraints = new FiveOrMoreMiddleConstraints(collageInfo, first);
                        innerComposer.F(secondConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier secondModifier = v.c_2.b(layoutScope.d(modifierCompanion, second, (Function1) secondConstraints), collageInfo.isVertical() ? 0.75F : 1.3333334F, false, 2, null);
                    // fifthChanged starts false and stays false until the loop over fifthKeys ORs
                    // in each M() result.
                    boolean fifthChanged = false;
                    CollageKt.singleItemContent(secondModifier, (PendingModel.Media) items.get(1), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    boolean thirdChanged = innerComposer.M(collageInfo) | innerComposer.M(first) | innerComposer.M(fourth);
                    Object thirdConstraints = innerComposer.e();
                    if (thirdChanged || thirdConstraints == Composer.Companion.a()) {
                        thirdConstraints = new ThreeItemsTopLeftConstraints(collageInfo, first, fourth);
                        innerComposer.F(thirdConstraints);
                    }
                    innerComposer.J();
                    // Cell three reuses ThreeItemsTopLeftConstraints with refs first and fourth,
                    // in that order. Swapping the two refs would change which cell each link
                    // points at.
                    androidx.compose.ui.Modifier thirdModifier = layoutScope.d(modifierCompanion, third, (Function1) thirdConstraints);
                    CollageKt.singleItemContent(thirdModifier, (PendingModel.Media) items.get(2), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    boolean fourthChanged = innerComposer.M(collageInfo) | innerComposer.M(third) | innerComposer.M(fifth);
                    Object fourthConstraints = innerComposer.e();
                    if (fourthChanged || fourthConstraints == Composer.Companion.a()) {
                        fourthConstraints = new ThreeItemsBottomRightConstraints(collageInfo, third, fifth);
                        innerComposer.F(fourthConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier fourthModifier = layoutScope.d(modifierCompanion, fourth, (Function1) fourthConstraints);
                    CollageKt.singleItemContent(fourthModifier, (PendingModel.Media) items.get(3), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    // The four keys sit in an array, and the loop below calls M() on each of them
                    // in the order collageInfo, third, fourth, first. That order matches the
                    // constructor arguments of FourItemsCenterConstraints, and no key is skipped.
                    Object[] fifthKeys = new Object[4];
                    fifthKeys[0] = collageInfo;
                    fifthKeys[1] = third;
                    fifthKeys[2] = fourth;
                    fifthKeys[3] = first;
                    innerComposer.d(-568225417);
                    for (int index = 0; index < 4; index++) {
                        fifthChanged |= innerComposer.M(fifthKeys[index]);
                    }
                    Object fifthConstraints = innerComposer.e();
                    if (fifthChanged || fifthConstraints == Composer.Companion.a()) {
                        fifthConstraints = new FourItemsCenterConstraints(collageInfo, third, fourth, first);
                        innerComposer.F(fifthConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier fifthModifier = layoutScope.d(modifierCompanion, fifth, (Function1) fifthConstraints);
                    PendingModel.Media fifthMedia = (PendingModel.Media) items.get(4);
                    // Number of items beyond the five that are shown.
                    int moreCount = collageInfo.getMediaCount() - 5;
                    // defaults 4 sets only bit 0x4, so large falls back to false while moreCount
                    // is kept. Example: getMediaCount() = 8 gives 3, and the cell shows "+3". A
                    // count of 5 or less gives 0 or a negative value, and singleItem then draws no
                    // counter.
                    CollageKt.singleItemContent(fifthModifier, fifthMedia, false, moreCount, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000,
                            4);
                    // Compared with the value read before the cells were built. If building the
                    // cells changed it, the second part of the Pair from c2.d_2.f is invoked.
                    if (layoutScope.b() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
            }

            @Override
            public Object invoke(Object innerComposer, Object changedFlags) {
                compose((Composer) innerComposer, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        // Emits the layout from three parts: layoutModifier plus Semantics via j_2.b, Content
        // wrapped by composableLambda, and the measure policy from c2.d_2.f. Content runs with its
        // own innerComposer, and its refs come from the remembered layoutScope, which the measure
        // policy also holds.
        LayoutKt.a(j_2.b(layoutModifier, false, new Semantics(), 1, null), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819890231, true, new Content()), measurePolicy, composer, 48, 0);
        // Closes the -270266960 group opened before the three remembered values; each inner
        // -3687241 group was closed right after its own value.
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // The restart goes through fiveOrMoreItemsContent, the public wrapper, which
                    // forwards to this method unchanged. actualModifier is passed, so a defaulted
                    // modifier stays Modifier.Companion.
                    CollageKt.fiveOrMoreItemsContent(actualModifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Four-cell layout in which items 0 to 3 each get a cell. The cells are linked as a chain:
     * first to second, second to first and third, third to second and fourth, and fourth to third
     * and second. Apart from the cells, it follows fiveOrMoreItems step for step: the same
     * remembered measurer, scope and state, the same semantics, and the same skip test and restart
     * pattern.
     */
    private static final void fourItems(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.o(421186024);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(421186024, changed, -1, "telvirix.hello.ui.feed.newfeed.common.FourItems (Collage.kt:338)");
        }
        androidx.compose.ui.Modifier layoutModifier = v.c_2.b(actualModifier, collageInfo.getAspectRatio(), false, 2, null);
        composer.d(-270266960);
        composer.d(-3687241);
        Object measurerValue = composer.e();
        Composer.Companion composerCompanion = Composer.Companion;
        if (measurerValue == composerCompanion.a()) {
            measurerValue = new o_2();
            composer.F(measurerValue);
        }
        composer.J();
        o_2 measurer = (o_2) measurerValue;
        composer.d(-3687241);
        Object scopeValue = composer.e();
        if (scopeValue == composerCompanion.a()) {
            scopeValue = new c2.f_2();
            composer.F(scopeValue);
        }
        composer.J();
        c2.f_2 layoutScope = (c2.f_2) scopeValue;
        composer.d(-3687241);
        Object remeasureValue = composer.e();
        if (remeasureValue == composerCompanion.a()) {
            remeasureValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.F(remeasureValue);
        }
        composer.J();
        Pair measureResult = c2.d_2.f(257, layoutScope, (MutableState) remeasureValue, measurer, composer, 4544);
        MeasurePolicy measurePolicy = (MeasurePolicy) measureResult.component1();
        Function0 onHelpersChanged = (Function0) measureResult.component2();
        final class Semantics extends Lambda implements Function1 {
            Semantics() {
                super(1);
            }

            public final void apply(s_2 semantics) {
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                c2.q_2.a(semantics, measurer);
            }

            @Override
            public Object invoke(Object semantics) {
                apply((s_2) semantics);
                return Unit.INSTANCE;
            }
        }
        final class Content extends Lambda implements Function2 {
            Content() {
                super(2);
            }

            public final void compose(Composer innerComposer, int changedFlags) {
                if ((changedFlags & 0xb ^ 2) == 0 && innerComposer.r()) {
                    innerComposer.x();
                } else {
                    int helpersHashCode = layoutScope.b();
                    layoutScope.c();
                    c2.f_2.b_2 refs = layoutScope.f();
                    c2.b_2 first = refs.a();
                    c2.b_2 second = refs.b();
                    c2.b_2 third = refs.c();
                    c2.b_2 fourth = refs.d();
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    innerComposer.d(511388516);
                    boolean firstChanged = innerComposer.M(collageInfo) | innerComposer.M(second);
                    Object firstConstraints = innerComposer.e();
                    if (firstChanged || firstConstraints == Composer.Companion.a()) {
                        firstConstraints = new FourItemsTopRightConstraints(collageInfo, second);
                        innerComposer.F(firstConstraints);
                    }
                    innerComposer.J();
                    // Only cell one gets a ratio of its own: 0.5 when vertical and 1.3333334
                    // otherwise, passed to v.c_2.b after its constraints.
                    androidx.compose.ui.Modifier firstModifier = v.c_2.b(layoutScope.d(modifierCompanion, first, (Function1) firstConstraints), collageInfo.isVertical() ? 0.5F : 1.3333334F, false, 2, null);
                    CollageKt.singleItemContent(firstModifier, (PendingModel.Media) items.get(0), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    boolean secondChanged = innerComposer.M(collageInfo) | innerComposer.M(first) | innerComposer.M(third);
                    Object secondConstraints = innerComposer.e();
                    if (secondChanged || secondConstraints == Composer.Companion.a()) {
                        secondConstraints = new ThreeItemsTopRightConstraints(collageInfo, first, third);
                        innerComposer.F(secondConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier secondModifier = layoutScope.d(modifierCompanion, second, (Function1) secondConstraints);
                    CollageKt.singleItemContent(secondModifier, (PendingModel.Media) items.get(1), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    boolean thirdChanged = innerComposer.M(collageInfo) | innerComposer.M(second) | innerComposer.M(fourth);
                    Object thirdConstraints = innerComposer.e();
                    if (thirdChanged || thirdConstraints == Composer.Companion.a()) {
                        thirdConstraints = new FourItemsTopLeftConstraints(collageInfo, second, fourth);
                        innerComposer.F(thirdConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier thirdModifier = layoutScope.d(modifierCompanion, third, (Function1) thirdConstraints);
                    CollageKt.singleItemContent(thirdModifier, (PendingModel.Media) items.get(2), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    // The keys are collageInfo, third and second, matching the
                    // FourItemsBottomLeftConstraints arguments (third, second). The other cells
                    // list the earlier neighbour first.
                    boolean fourthChanged = innerComposer.M(collageInfo) | innerComposer.M(third) | innerComposer.M(second);
                    Object fourthConstraints = innerComposer.e();
                    if (fourthChanged || fourthConstraints == Composer.Companion.a()) {
                        fourthConstraints = new FourItemsBottomLeftConstraints(collageInfo, third, second);
                        innerComposer.F(fourthConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier fourthModifier = layoutScope.d(modifierCompanion, fourth, (Function1) fourthConstraints);
                    CollageKt.singleItemContent(fourthModifier, (PendingModel.Media) items.get(3), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    if (layoutScope.b() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
            }

            @Override
            public Object invoke(Object innerComposer, Object changedFlags) {
                compose((Composer) innerComposer, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        LayoutKt.a(j_2.b(layoutModifier, false, new Semantics(), 1, null), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819890231, true, new Content()), measurePolicy, composer, 48, 0);
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // Restarts through fourItemsContent, which forwards to fourItems unchanged.
                    CollageKt.fourItemsContent(actualModifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Draws one cell in its own box. It shows the media image with a click handler and selection
     * dimming, and an optional overlay image. It then shows either a "+N" counter, a video badge
     * or nothing, and finally the action icons when the cell has no counter and is not in
     * selection mode. defaults bits 0x1, 0x4 and 0x8 reset modifier, large and moreCount. The
     * multi-item layouts reach this method through singleItemContent; localCollage calls it
     * directly.
     */
    private static final void singleItem(androidx.compose.ui.Modifier modifier, PendingModel.Media media, boolean large, int moreCount, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.o(-34481463);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        if ((defaults & 4) != 0) {
            large = false;
        }
        if ((defaults & 8) != 0) {
            moreCount = 0;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-34481463, changed, -1, "telvirix.hello.ui.feed.newfeed.common.SingleItem (Collage.kt:117)");
        }
        // Same outer box setup as in localCollage: boxChanged is at most 14, so the flags passed
        // to v.f_2.h and to the materializer both work out to 0.
        int boxChanged = changed & 0xe;
        composer.d(733328855);
        androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
        androidx.compose.ui.Alignment boxAlignment = alignments.m();
        int boxFlags = boxChanged >> 3;
        MeasurePolicy boxMeasurePolicy = v.f_2.h(boxAlignment, false, composer, boxFlags & 0x70 | boxFlags & 0xe);
        composer.d(-1323940314);
        androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.getLocalDensity());
        androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.y(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.getLocalViewConfiguration());
        androidx.compose.ui.node.ComposeUiNode.Companion uiNode = androidx.compose.ui.node.ComposeUiNode.Companion;
        Function0 nodeConstructor = uiNode.getConstructor();
        kotlin.jvm.functions.Function3 materialized = LayoutKt.materializerOf(actualModifier);
        int layoutFlags = (boxChanged << 3 & 0x70) << 9 & 0x1c00 | 6;
        if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
        }
        composer.q();
        if (composer.m()) {
            composer.h(nodeConstructor);
        } else {
            composer.C();
        }
        composer.t();
        Composer updater = Updater.a(composer);
        Updater.c(updater, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
        Updater.c(updater, density, uiNode.getSetDensity());
        Updater.c(updater, layoutDirection, uiNode.getSetLayoutDirection());
        Updater.c(updater, viewConfiguration, uiNode.getSetViewConfiguration());
        composer.g();
        materialized.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, layoutFlags >> 3 & 0x70);
        composer.d(2058660585);
        v.g_2 boxScope = v.h_2.a;
        composer.d(-492369756);
        // Selected items are drawn dimmed.
        float targetAlpha = selectedIds != null && kotlin.collections.ArraysKt.contains((Object[]) selectedIds.getValue(), media.getId()) ? 0.5F : 1.0F;
        // The alpha holder is created only on the first pass. Later passes get the stored holder
        // and overwrite its value with the fresh targetAlpha. selectedIds.getValue() must be an
        // Object[] for the cast, and an id not found in it gives 1.0.
        Object alphaValue = composer.e();
        if (alphaValue == Composer.Companion.a()) {
            alphaValue = SnapshotStateKt.mutableStateOf(targetAlpha, SnapshotStateKt.structuralEqualityPolicy());
            composer.F(alphaValue);
        }
        composer.J();
        // The remembered level follows the selection, so the cell dims and undims.
        ((MutableState) alphaValue).setValue(targetAlpha);
        // The stored level (0.5 or 1.0) goes to r.c_2.d. The image, the overlay and the video
        // badge all read the State that call returns, not the raw target.
        State alpha = r.c_2.d(((Number) ((MutableState) alphaValue).getValue()).floatValue(), null, 0.0F, null, null, composer, 0, 30);
        androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
        // A new OnMediaClick capturing this cell's media is built on each pass, so a tap reports
        // the item drawn here.
        final class OnMediaClick extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                click();
                return Unit.INSTANCE;
            }

            public final void click() {
                onMediaClick.invoke(media);
            }

            OnMediaClick() {
                super(0);
            }
        }
        // Only the main image carries the media click; the overlay and badge modifiers are built
        // without it. The chain starts from Modifier.Companion, while actualModifier goes to the
        // outer box.
        androidx.compose.ui.Modifier imageModifier = q0.a_2.a(m0_2.j(s.o_2.e(modifierCompanion, false, null, null, new OnMediaClick(), 7, null), 0.0F, 1, null),
                ((Number) alpha.getValue()).floatValue());
        // The request uses the Context from LocalContext. VIDEO and GIF each pass one extra object
        // to f(), while PHOTO and other types pass none.
        i_2.a_2 requestBuilder = new i_2.a_2((Context) composer.y(AndroidCompositionLocals_androidKt.getLocalContext()));
        MediaType type = media.getType();
        MediaType videoType = MediaType.VIDEO;
        if (type == videoType) {
            requestBuilder.f(new v_2.b_2());
        } else if (media.getType() == MediaType.GIF) {
            requestBuilder.f(new i4.p_2.a_2(false, 1, null));
        }
        String resultFilePath;
        // The assignment sits inside the condition. For a PHOTO, resultFilePath is read and used
        // when it is non-null; every other case, including a PHOTO without one, uses
        // getFilePath(). Example: a VIDEO whose resultFilePath is set still loads getFilePath().
        if (media.getType() != MediaType.PHOTO || (resultFilePath = media.getResultFilePath()) == null) {
            resultFilePath = media.getFilePath();
        }
        // The chosen path goes to e() and true goes to d(), then b() builds the request. The
        // overlay request below is built the same way but without the type-dependent f() step.
        i_2 request = requestBuilder.e(resultFilePath).d(true).b();
        androidx.compose.ui.layout.ContentScale.Companion contentScale = androidx.compose.ui.layout.ContentScale.Companion;
        h4.i_2.a(request, null, imageModifier, null, null, null, contentScale.a(), 0.0F, null, 0, composer, 1572920, 952);
        composer.d(-958251923);
        // An overlay is drawn only when getOverlayFilePath() is non-null. It is emitted after the
        // main image, uses the same animated alpha and content scale, and has no click handler.
        // The -958251923 group around it is opened and closed even when there is no overlay.
        if (media.getOverlayFilePath() != null) {
            androidx.compose.ui.Modifier overlayModifier = q0.a_2.a(m0_2.j(modifierCompanion, 0.0F, 1, null), ((Number) alpha.getValue()).floatValue());
            h4.i_2.a(new i_2.a_2((Context) composer.y(AndroidCompositionLocals_androidKt.getLocalContext())).e(media.getOverlayFilePath()).d(true).b(), null, overlayModifier, null,
                    null, null, contentScale.a(), 0.0F, null, 0, composer, 1572920, 952);
        }
        composer.J();
        // The counter takes precedence over the video badge: with moreCount > 0 no badge is drawn,
        // even for a VIDEO item. The empty third branch still opens and closes a group with its
        // own key.
        if (moreCount > 0) {
            composer.d(-958251460);
            // The counter box passes moreCountBackground and y.g_2.f() to s.i_2.a and 46 dp to
            // m0_2.r. It is aligned in boxScope with alignments.d(), the same alignment its own
            // content gets.
            androidx.compose.ui.Modifier countModifier = m0_2.r(s.i_2.a(boxScope.a(modifierCompanion, alignments.d()), l1.b_2.a(ResourceIdsB.moreCountBackground, composer, 0), y.g_2.f()), androidx.compose.ui.unit.Dp.f(46));
            androidx.compose.ui.Alignment countAlignment = alignments.d();
            composer.d(733328855);
            MeasurePolicy countMeasurePolicy = v.f_2.h(countAlignment, false, composer, 6);
            composer.d(-1323940314);
            androidx.compose.ui.unit.Density countDensity = (androidx.compose.ui.unit.Density) composer.y(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection countLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.y(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration countViewConfiguration = (ViewConfiguration) composer.y(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 countConstructor = uiNode.getConstructor();
            kotlin.jvm.functions.Function3 countMaterialized = LayoutKt.materializerOf(countModifier);
            if (!(composer.u() instanceof androidx.compose.runtime.Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            composer.q();
            if (composer.m()) {
                composer.h(countConstructor);
            } else {
                composer.C();
            }
            composer.t();
            Composer countUpdater = Updater.a(composer);
            Updater.c(countUpdater, countMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.c(countUpdater, countDensity, uiNode.getSetDensity());
            Updater.c(countUpdater, countLayoutDirection, uiNode.getSetLayoutDirection());
            Updater.c(countUpdater, countViewConfiguration, uiNode.getSetViewConfiguration());
            composer.g();
            countMaterialized.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.d(2058660585);
            // Example: moreCount 3 gives "+3", drawn by a1_2.b below at 24 sp with moreCountFont.
            String countText = "+" + moreCount;
            j0_2 countStyle = new j0_2(f1_2.b.f(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, null, 0L, null, null, null, null, null, 4194302, null);
            a1_2.b(countText, null, 0L, androidx.compose.ui.unit.TextUnitKt.getSp(24), null, null, t1.l_2.a(t1.p_2.b(ExtraResourceIds.moreCountFont, null, 0, 0, 14, null)), 0L, null,
                    null, 0L, 0, false, 0, 0, null, countStyle, composer, 3072, 1572864, 65462);
            // Closes the counter box in reverse order: the 2058660585 group, then K() for its q(),
            // then the -1323940314 and 733328855 groups, and finally the -958251460 branch group.
            composer.J();
            composer.K();
            composer.J();
            composer.J();
            composer.J();
        } else if (media.getType() == videoType) {
            composer.d(-958250875);
            androidx.compose.ui.Modifier videoModifier = q0.a_2.a(boxScope.a(modifierCompanion, alignments.d()), ((Number) alpha.getValue()).floatValue());
            s.a0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(ResourceIds.videoBadge, composer, 0), null, videoModifier, null, null, 0.0F, null, composer, 56, 120);
            composer.J();
        } else {
            composer.d(-958250633);
            composer.J();
        }
        composer.d(-21746597);
        // Action icons appear only when the cell shows no counter and selectedIds is null, so
        // passing any selection state hides them in every cell. Example sizes: with large true the
        // primary icon gets 56 dp and 12 dp padding; with false it gets 38 dp and 8 dp.
        if (moreCount <= 0 && selectedIds == null) {
            final class OnPrimaryActionClick extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    click();
                    return Unit.INSTANCE;
                }

                public final void click() {
                    onPrimaryActionClick.invoke(media);
                }

                OnPrimaryActionClick() {
                    super(0);
                }
            }
            // The primary icon sits at alignments.m(), the same alignment as the box itself. Its
            // click lambda is built fresh on each pass and captures this media.
            androidx.compose.ui.Modifier primaryModifier = v.a0_2.g(m0_2.r(boxScope.a(s.o_2.e(modifierCompanion, false, null, null, new OnPrimaryActionClick(), 7, null), alignments.m()),
                    androidx.compose.ui.unit.Dp.f(large ? 56 : 38)), androidx.compose.ui.unit.Dp.f(large ? (float) 12 : 8));
            s.a0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(ResourceIds.primaryActionIcon, composer, 0), null, primaryModifier, null, null, 0.0F, null, composer, 56, 120);
            // GIF items get no secondary icon. For other types, the icon is
            // secondaryActionIconLarge or secondaryActionIconSmall depending on large, and it is
            // placed with alignments.l().
            if (media.getType() != MediaType.GIF) {
                final class OnSecondaryActionClick extends Lambda implements Function0 {
                    @Override
                    public Object invoke() {
                        click();
                        return Unit.INSTANCE;
                    }

                    public final void click() {
                        onSecondaryActionClick.invoke(media);
                    }

                    OnSecondaryActionClick() {
                        super(0);
                    }
                }
                androidx.compose.ui.Modifier secondaryModifier = v.a0_2.g(boxScope.a(s.o_2.e(modifierCompanion, false, null, null, new OnSecondaryActionClick(), 7, null), alignments.l()),
                        androidx.compose.ui.unit.Dp.f(large ? 12 : 8));
                s.a0_2.a(androidx.compose.ui.res.PainterResources_androidKt.painterResource(large ? ResourceIds.secondaryActionIconLarge : ResourceIds.secondaryActionIconSmall, composer, 0), null, secondaryModifier, null, null, 0.0F, null, composer, 56, 120);
            }
        }
        // Closes, in order, the -21746597 group, the 2058660585 group, K() for the outer q(), and
        // then the -1323940314 and 733328855 groups.
        composer.J();
        composer.J();
        composer.K();
        composer.J();
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            // large and moreCount were reassigned when the defaults were applied, so they are not
            // effectively final and a local class cannot capture them. These copies carry the
            // resolved values into Restart.
            boolean restartLarge = large;
            int restartMoreCount = moreCount;
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // The restart goes through singleItemContent, which forwards unchanged. The
                    // original defaults are passed along with already resolved values, so applying
                    // them again yields the same arguments.
                    CollageKt.singleItemContent(actualModifier, media, restartLarge, restartMoreCount, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Three-cell layout for items 0 to 2. Cell one gets a ratio of 0.6666667 (2:3) when vertical
     * and 1.5 (3:2) otherwise. Cell two is linked to cells one and three, and cell three to cell
     * two only. Apart from the cells, it repeats the fiveOrMoreItems structure.
     */
    private static final void threeItems(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.o(725820556);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(725820556, changed, -1, "telvirix.hello.ui.feed.newfeed.common.ThreeItems (Collage.kt:270)");
        }
        androidx.compose.ui.Modifier layoutModifier = v.c_2.b(actualModifier, collageInfo.getAspectRatio(), false, 2, null);
        composer.d(-270266960);
        composer.d(-3687241);
        Object measurerValue = composer.e();
        Composer.Companion composerCompanion = Composer.Companion;
        if (measurerValue == composerCompanion.a()) {
            measurerValue = new o_2();
            composer.F(measurerValue);
        }
        composer.J();
        o_2 measurer = (o_2) measurerValue;
        composer.d(-3687241);
        Object scopeValue = composer.e();
        if (scopeValue == composerCompanion.a()) {
            scopeValue = new c2.f_2();
            composer.F(scopeValue);
        }
        composer.J();
        c2.f_2 layoutScope = (c2.f_2) scopeValue;
        composer.d(-3687241);
        Object remeasureValue = composer.e();
        if (remeasureValue == composerCompanion.a()) {
            remeasureValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.F(remeasureValue);
        }
        composer.J();
        Pair measureResult = c2.d_2.f(257, layoutScope, (MutableState) remeasureValue, measurer, composer, 4544);
        MeasurePolicy measurePolicy = (MeasurePolicy) measureResult.component1();
        Function0 onHelpersChanged = (Function0) measureResult.component2();
        final class Semantics extends Lambda implements Function1 {
            Semantics() {
                super(1);
            }

            public final void apply(s_2 semantics) {
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                c2.q_2.a(semantics, measurer);
            }

            @Override
            public Object invoke(Object semantics) {
                apply((s_2) semantics);
                return Unit.INSTANCE;
            }
        }
        final class Content extends Lambda implements Function2 {
            Content() {
                super(2);
            }

            public final void compose(Composer innerComposer, int changedFlags) {
                if ((changedFlags & 0xb ^ 2) == 0 && innerComposer.r()) {
                    innerComposer.x();
                } else {
                    int helpersHashCode = layoutScope.b();
                    layoutScope.c();
                    c2.f_2.b_2 refs = layoutScope.f();
                    c2.b_2 first = refs.a();
                    c2.b_2 second = refs.b();
                    c2.b_2 third = refs.c();
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    innerComposer.d(511388516);
                    boolean firstChanged = innerComposer.M(collageInfo) | innerComposer.M(second);
                    Object firstConstraints = innerComposer.e();
                    if (firstChanged || firstConstraints == Composer.Companion.a()) {
                        firstConstraints = new FourItemsSideConstraints(collageInfo, second);
                        innerComposer.F(firstConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier firstModifier = v.c_2.b(layoutScope.d(modifierCompanion, first, (Function1) firstConstraints), collageInfo.isVertical() ? 0.6666667F : 1.5F, false, 2, null);
                    CollageKt.singleItemContent(firstModifier, (PendingModel.Media) items.get(0), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(1618982084);
                    boolean secondChanged = innerComposer.M(collageInfo) | innerComposer.M(first) | innerComposer.M(third);
                    Object secondConstraints = innerComposer.e();
                    if (secondChanged || secondConstraints == Composer.Companion.a()) {
                        secondConstraints = new FourItemsBottomRightConstraints(collageInfo, first, third);
                        innerComposer.F(secondConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier secondModifier = layoutScope.d(modifierCompanion, second, (Function1) secondConstraints);
                    CollageKt.singleItemContent(secondModifier, (PendingModel.Media) items.get(1), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(511388516);
                    boolean thirdChanged = innerComposer.M(collageInfo) | innerComposer.M(second);
                    Object thirdConstraints = innerComposer.e();
                    if (thirdChanged || thirdConstraints == Composer.Companion.a()) {
                        thirdConstraints = new ThreeItemsBottomLeftConstraints(collageInfo, second);
                        innerComposer.F(thirdConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier thirdModifier = layoutScope.d(modifierCompanion, third, (Function1) thirdConstraints);
                    CollageKt.singleItemContent(thirdModifier, (PendingModel.Media) items.get(2), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    if (layoutScope.b() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
            }

            @Override
            public Object invoke(Object innerComposer, Object changedFlags) {
                compose((Composer) innerComposer, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        LayoutKt.a(j_2.b(layoutModifier, false, new Semantics(), 1, null), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819890231, true, new Content()), measurePolicy, composer, 48, 0);
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    CollageKt.threeItemsContent(actualModifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Two-cell layout in which items 0 and 1 are placed by TwoItemsTopConstraints and
     * TwoItemsBottomConstraints, each keyed on collageInfo and the other cell's ref. Neither cell
     * gets a ratio of its own; only the whole layout's getAspectRatio() applies.
     */
    private static final void twoItems(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.o(-49670114);
        androidx.compose.ui.Modifier actualModifier = (defaults & 1) != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-49670114, changed, -1, "telvirix.hello.ui.feed.newfeed.common.TwoItems (Collage.kt:221)");
        }
        androidx.compose.ui.Modifier layoutModifier = v.c_2.b(actualModifier, collageInfo.getAspectRatio(), false, 2, null);
        composer.d(-270266960);
        composer.d(-3687241);
        Object measurerValue = composer.e();
        Composer.Companion composerCompanion = Composer.Companion;
        if (measurerValue == composerCompanion.a()) {
            measurerValue = new o_2();
            composer.F(measurerValue);
        }
        composer.J();
        o_2 measurer = (o_2) measurerValue;
        composer.d(-3687241);
        Object scopeValue = composer.e();
        if (scopeValue == composerCompanion.a()) {
            scopeValue = new c2.f_2();
            composer.F(scopeValue);
        }
        composer.J();
        c2.f_2 layoutScope = (c2.f_2) scopeValue;
        composer.d(-3687241);
        Object remeasureValue = composer.e();
        if (remeasureValue == composerCompanion.a()) {
            remeasureValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.F(remeasureValue);
        }
        composer.J();
        Pair measureResult = c2.d_2.f(257, layoutScope, (MutableState) remeasureValue, measurer, composer, 4544);
        MeasurePolicy measurePolicy = (MeasurePolicy) measureResult.component1();
        Function0 onHelpersChanged = (Function0) measureResult.component2();
        final class Semantics extends Lambda implements Function1 {
            Semantics() {
                super(1);
            }

            public final void apply(s_2 semantics) {
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                c2.q_2.a(semantics, measurer);
            }

            @Override
            public Object invoke(Object semantics) {
                apply((s_2) semantics);
                return Unit.INSTANCE;
            }
        }
        final class Content extends Lambda implements Function2 {
            Content() {
                super(2);
            }

            public final void compose(Composer innerComposer, int changedFlags) {
                if ((changedFlags & 0xb ^ 2) == 0 && innerComposer.r()) {
                    innerComposer.x();
                } else {
                    int helpersHashCode = layoutScope.b();
                    layoutScope.c();
                    c2.f_2.b_2 refs = layoutScope.f();
                    c2.b_2 first = refs.a();
                    c2.b_2 second = refs.b();
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    innerComposer.d(511388516);
                    boolean firstChanged = innerComposer.M(collageInfo) | innerComposer.M(second);
                    Object firstConstraints = innerComposer.e();
                    if (firstChanged || firstConstraints == Composer.Companion.a()) {
                        firstConstraints = new TwoItemsTopConstraints(collageInfo, second);
                        innerComposer.F(firstConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier firstModifier = layoutScope.d(modifierCompanion, first, (Function1) firstConstraints);
                    CollageKt.singleItemContent(firstModifier, (PendingModel.Media) items.get(0), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    innerComposer.d(511388516);
                    boolean secondChanged = innerComposer.M(collageInfo) | innerComposer.M(first);
                    Object secondConstraints = innerComposer.e();
                    if (secondChanged || secondConstraints == Composer.Companion.a()) {
                        secondConstraints = new TwoItemsBottomConstraints(collageInfo, first);
                        innerComposer.F(secondConstraints);
                    }
                    innerComposer.J();
                    androidx.compose.ui.Modifier secondModifier = layoutScope.d(modifierCompanion, second, (Function1) secondConstraints);
                    CollageKt.singleItemContent(secondModifier, (PendingModel.Media) items.get(1), false, 0, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, innerComposer,
                            changed << 3 & 0xe000 | 0x40 | changed << 3 & 0x70000 | changed << 3 & 0x380000 | changed << 3 & 0x1c00000, 12);
                    if (layoutScope.b() != helpersHashCode) {
                        onHelpersChanged.invoke();
                    }
                }
            }

            @Override
            public Object invoke(Object innerComposer, Object changedFlags) {
                compose((Composer) innerComposer, ((Number) changedFlags).intValue());
                return Unit.INSTANCE;
            }
        }
        LayoutKt.a(j_2.b(layoutModifier, false, new Semantics(), 1, null), androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -819890231, true, new Content()), measurePolicy, composer, 48, 0);
        composer.J();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestart = composer.v();
        if (endRestart != null) {
            final class Restart extends Lambda implements Function2 {
                Restart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    CollageKt.twoItemsContent(actualModifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestart.a(new Restart());
        }
    }

    /**
     * Public forwarder that passes every argument unchanged to fiveOrMoreItems; the Restart lambda
     * of fiveOrMoreItems calls this wrapper.
     */
    public static final void fiveOrMoreItemsContent(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer composer, int changed,
            int defaults) {
        fiveOrMoreItems(modifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, composer, changed, defaults);
    }

    /**
     * Public forwarder to fourItems, called by that method's Restart lambda.
     */
    public static final void fourItemsContent(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer composer, int changed,
            int defaults) {
        fourItems(modifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, composer, changed, defaults);
    }

    /**
     * Public forwarder to singleItem. The multi-item layouts draw every cell through it, and
     * singleItem's Restart calls it too.
     */
    public static final void singleItemContent(androidx.compose.ui.Modifier modifier, PendingModel.Media media, boolean large, int moreCount, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick,
            Function1 onSecondaryActionClick, Composer composer, int changed, int defaults) {
        singleItem(modifier, media, large, moreCount, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, composer, changed, defaults);
    }

    /**
     * Public forwarder to threeItems, called by that method's Restart lambda.
     */
    public static final void threeItemsContent(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer composer, int changed,
            int defaults) {
        threeItems(modifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, composer, changed, defaults);
    }

    /**
     * Public forwarder to twoItems, called by that method's Restart lambda.
     */
    public static final void twoItemsContent(androidx.compose.ui.Modifier modifier, List items, CollageInfo collageInfo, State selectedIds, Function1 onMediaClick, Function1 onPrimaryActionClick, Function1 onSecondaryActionClick, Composer composer, int changed,
            int defaults) {
        twoItems(modifier, items, collageInfo, selectedIds, onMediaClick, onPrimaryActionClick, onSecondaryActionClick, composer, changed, defaults);
    }

    /**
     * Exposes the 1 dp spacing to the constraint classes. Most use it whole, but
     * FiveOrMoreCenterConstraints and FiveOrMoreMiddleConstraints use half of it (0.5 dp) on their
     * links.
     */
    public static final float getSpacing() {
        return spacing;
    }

}
