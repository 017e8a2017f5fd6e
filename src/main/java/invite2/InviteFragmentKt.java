/*
 * Renders an invitation screen with Jetpack Compose. showInviteScreen reads screen data from an
 * InviteViewModel, wraps its processInvite and rejectInvite calls as accept and reject callbacks,
 * and hands all three to the content composable. The content draws a background image, an optional
 * square thread cover, a column with rounded top corners holding the sender name, a label, the
 * short thread title and optional details, then a sender picture and two buttons stacked at the
 * bottom. Both composables follow the Compose runtime protocol by hand: each opens a restart
 * group, works out which parameters changed to decide whether it can skip, and on closing the
 * group registers a lambda that calls the public entry point again so the runtime can recompose
 * just that scope.
 */
package invite2;

import android.content.Context;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.runtime.internal.ComposableLambdaKt;


import app.loading.ViewExtensionsKt;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.ImageKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.ColorKt;

import telvirix.hello.ui.invite.InviteScreenData;


import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.MaterialTheme;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.graphics.painter.Painter;

import coil.request.ImageRequest;

import app.resources.ResourceIds;
import app.resources.StringResources;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.shape.CornerBasedShape;


import ui.theme.ThemeProvider;

import app.textfield.CircleCropTransformation;
import app.textfield.RectShape;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

/**
 * Holder of static composable functions; the private pair does the work, and the public show
 * methods are the entry points for callers and for the restart lambdas.
 */
public abstract class InviteFragmentKt {
    /**
     * Composes the invite content for data that may be null; on null the column text and cover are
     * left out, but the background, sender picture request and both buttons are still composed.
     * Bit field i carries the caller's changed flags, three bits per parameter starting at bit 1,
     * plus bit 0, which forces recomposition.
     */
    private static final void InviteContent(final InviteScreenData data, final Function0 onAccept, final Function0 onReject, Composer composer, final int i) {
        int i2 = i;
        // The restart group key is fixed for this call site, and the same key is used for the
        // trace event so the two match.
        Composer composer2 = composer.startRestartGroup(1726835631);
        // Mark each parameter as changed or unchanged unless the caller already knows
        if ((i & 14) == 0) {
            // For data, 4 means changed and 2 means same; bits 1-3 are only filled in when the
            // caller left them at zero, meaning it did not know.
            i2 = (composer2.changed(data) ? 4 : 2) | i;
        }
        if ((i & 112) == 0) {
            // onAccept uses bits 4-6: 32 for changed, 16 for same.
            i2 |= composer2.changedInstance(onAccept) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            // onReject uses bits 7-9: 256 for changed, 128 for same.
            i2 |= composer2.changedInstance(onReject) ? 256 : 128;
        }
        // 731 masks each parameter's changed and same bits plus bit 0, so the result is 146 only
        // when all three are same and nothing is forced. Example: all same gives 2|16|128 = 146
        // and the body is skipped; a changed data gives 4|16|128 = 148, and 148 & 731 = 144, so it
        // recomposes.
        if ((i2 & 731) == 146 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1726835631, i2, -1, "telvirix.hello.ui.invite.InviteContent (InviteFragment.kt:83)");
            }
            // The Surface spans the full width; its content is the lambda below, so the body
            // composes inside the surface's own scope.
            Modifier surfaceModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            // Captured copy of the final changed flags, so the body can forward each callback's
            // bits to its Button.
            final int dirty = i2;
            // Surface content: a Box whose children are the background, the optional cover, the
            // info column, the sender picture and the two buttons.
            final class InviteContentBody extends Lambda implements Function2 {
                InviteContentBody() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed) {
                    // 11 covers the force bit and the bits of the lambda's single parameter; a
                    // result of 2 means same and not forced, so the content can be skipped.
                    if ((changed & 11) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1948686067, changed, -1,
                                    "telvirix.hello.ui.invite.InviteContent.<anonymous> (InviteFragment.kt:85)");
                        }
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier boxModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                        InviteScreenData inviteScreenData = data;
                        Function0 function0 = onReject;
                        int flags = dirty;
                        Function0 function02 = onAccept;
                        // Box layout emitted by hand: the group keys and start/end calls below
                        // must stay paired and close in reverse order, or the composer's group
                        // structure no longer matches.
                        composer3.startReplaceableGroup(733328855);
                        Alignment.Companion companion2 = Alignment.Companion;
                        // Children default to the top-start corner unless they set their own
                        // alignment; false means the box's minimum constraints are not passed down
                        // to children.
                        MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(companion2.getTopStart(), false, composer3, 0);
                        composer3.startReplaceableGroup(-1323940314);
                        // Read from composition locals so the layout node gets the current
                        // density, layout direction and view configuration.
                        Density density = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = (ViewConfiguration) composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                        Function0 constructor = companion3.getConstructor();
                        Function3 materializerOf = LayoutKt.materializerOf(boxModifier);
                        // Checks that the composer is driving a UI applier before any node is
                        // emitted.
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer3.startNode();
                        // On first composition a new layout node is built from the constructor; on
                        // recomposition the node already at this slot is reused.
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        // Reuse is turned off while the node's properties are set, then turned
                        // back on before the modifier is materialized.
                        composer3.disableReusing();
                        Composer updater = composer3;
                        ComposeCalls.set(updater, rememberBoxMeasurePolicy, companion3.getSetMeasurePolicy());
                        ComposeCalls.set(updater, density, companion3.getSetDensity());
                        ComposeCalls.set(updater, layoutDirection, companion3.getSetLayoutDirection());
                        ComposeCalls.set(updater, viewConfiguration, companion3.getSetViewConfiguration());
                        composer3.enableReusing();
                        // Applies the box modifier to the node once the measure policy and locals
                        // are in place.
                        materializerOf.invoke(ComposeCalls.skippableUpdater(composer3), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        Modifier imageModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                        Painter backgroundPainter = PainterResources_androidKt.painterResource(ResourceIds.inviteBackground, composer3, 0);
                        Alignment imageAlignment = companion2.getCenter();
                        ContentScale.Companion contentScale = ContentScale.Companion;
                        // The background fills the width, is scaled to fit and centered; a null
                        // content description keeps it out of accessibility.
                        ImageKt.Image(backgroundPainter, null, imageModifier, imageAlignment, contentScale.getFit(), 0.0F, null, composer3, 28088, 96);
                        // A replaceable group around the conditional cover keeps the following
                        // slots aligned whether or not the cover is emitted.
                        composer3.startReplaceableGroup(-84725458);
                        if ((inviteScreenData != null ? inviteScreenData.getThreadCover() : null) != null) {
                            // Square cover: the height fills the box and aspect ratio 1 makes the
                            // width equal to it.
                            Modifier coverModifier = AspectRatioKt.aspectRatio(SizeKt.fillMaxHeight(companion, 1.0F), 1.0F, false);
                            // Loads the cover from getThreadCover with a crossfade, using the
                            // Android context from composition locals.
                            ImageRequest coverRequest = new ImageRequest.Builder((Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(inviteScreenData.getThreadCover()).crossfade(true).build();
                            ContentScale fit = contentScale.getFit();
                            ComposeCalls.asyncImage(coverRequest, coverModifier, companion2.getCenterStart(), fit, composer3, 0);
                        }
                        composer3.endReplaceableGroup();
                        // The column starts feedTopPadding below the box top and spans the full
                        // width.
                        Modifier columnModifier = SizeKt.fillMaxWidth(ComposeCalls.padding(companion, 0.0F, ViewExtensionsKt.feedTopPadding(composer3, 0), 0.0F, 0.0F), 1.0F);
                        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
                        int themeIndex = ThemeProvider.defaultIndex;
                        // The default theme's onBackground color is used as the column fill.
                        long backgroundColor = ComposeCalls.onBackground(themeProvider.getColors(composer3, themeIndex));
                        CornerBasedShape mediumShape = themeProvider.getShapes(composer3, themeIndex).getMedium();
                        float f = 0;
                        // A copy of the theme's medium shape keeps its top corners but sets both
                        // bottom corners to 0, so only the top is rounded.
                        Modifier background = ComposeCalls.background(columnModifier, backgroundColor,
                                mediumShape.copy(mediumShape.getTopStart(), mediumShape.getTopEnd(), ComposeCalls.cornerSize(f), ComposeCalls.cornerSize(f)));
                        Alignment.Horizontal centerHorizontally = companion2.getCenterHorizontally();
                        composer3.startReplaceableGroup(-483455358);
                        // Children are stacked from the top and centered horizontally.
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer3, 48);
                        composer3.startReplaceableGroup(-1323940314);
                        Density density2 = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection2 = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = (ViewConfiguration) composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0 constructor2 = companion3.getConstructor();
                        // Same node protocol as the Box above, now with the column policy and the
                        // background modifier.
                        Function3 materializerOf2 = LayoutKt.materializerOf(background);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer3.startNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor2);
                        } else {
                            composer3.useNode();
                        }
                        composer3.disableReusing();
                        Composer updater2 = composer3;
                        ComposeCalls.set(updater2, columnMeasurePolicy, companion3.getSetMeasurePolicy());
                        ComposeCalls.set(updater2, density2, companion3.getSetDensity());
                        ComposeCalls.set(updater2, layoutDirection2, companion3.getSetLayoutDirection());
                        ComposeCalls.set(updater2, viewConfiguration2, companion3.getSetViewConfiguration());
                        composer3.enableReusing();
                        materializerOf2.invoke(ComposeCalls.skippableUpdater(composer3), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        // This group wraps the null check so the slot layout stays stable when
                        // data switches between null and non-null.
                        composer3.startReplaceableGroup(-84724508);
                        if (inviteScreenData != null) {
                            // 72 of empty space at the top leaves room under the sender picture,
                            // which is offset toward the column's top edge.
                            SpacerKt.Spacer(ComposeCalls.height(companion, 72), composer3, 6);
                            String senderName = inviteScreenData.getSenderName();
                            long fontSize = TextUnitKt.getSp(24);
                            FontWeight.Companion fontWeight = FontWeight.Companion;
                            // Sender name, label and short title are three 24sp lines; the name
                            // and title are bold, and the label comes from string resources.
                            ComposeCalls.Text(senderName, null, 0L, fontSize, null, fontWeight.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer3, 199680, 0, 131030);
                            ComposeCalls.Text(StringResources_androidKt.stringResource(StringResources.inviteLabel, composer3, 0), null, 0L, TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L,
                                    0, false, 0, 0, null, null, composer3, 3072, 0, 131062);
                            ComposeCalls.Text(inviteScreenData.getShortThreadTitle(), null, 0L, TextUnitKt.getSp(24), null, fontWeight.getBold(), null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, null, composer3, 199680, 0, 131030);
                            // 24 is reused below as the details' bottom padding.
                            float spacing = 24;
                            SpacerKt.Spacer(ComposeCalls.height(companion, spacing), composer3, 6);
                            // Details are optional; without them the column ends after this
                            // spacer.
                            if (inviteScreenData.getThreadDetails() != null) {
                                // Weight 1 with fill true gives the details all the remaining
                                // column height.
                                Modifier weighted = columnScope.weight(companion, 1.0F, true);
                                float bottomPadding = spacing;
                                float horizontalPadding = 32;
                                // 32 on both sides and 24 at the bottom keep the details off the
                                // column edges.
                                Modifier detailsModifier = ComposeCalls.padding(weighted, horizontalPadding, 0.0F, horizontalPadding, bottomPadding);
                                String threadDetails = inviteScreenData.getThreadDetails();
                                int ellipsis = ComposeCalls.ellipsis();
                                // Details text is 16sp, centered, and cut to at most 7 lines with
                                // an ellipsis.
                                ComposeCalls.Text(threadDetails, detailsModifier, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, ComposeCalls.textAlignCenter(), 0L,
                                        ellipsis, false, 7, 0, null, null, composer3, 3072, 3120, 120308);
                            }
                        }
                        // Closes, in order, the null-check group, the column content group, the
                        // column node, the locals group and the column group.
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        // The sender picture overlaps the top edge of the column
                        Modifier avatarModifier = ComposeCalls.shadow(boxScope.align(ComposeCalls.width(ComposeCalls.padding(companion, 0.0F, ViewExtensionsKt.feedTopPadding(composer3, 0) - 52, 0.0F,
                                0.0F), 104), companion2.getCenter()), 12, new RectShape());
                        // The sender picture is requested with a crossfade and a
                        // CircleCropTransformation; when data is null the request carries null
                        // data, and the senderPicturePlaceholder painter is passed alongside.
                        ComposeCalls.asyncImage(new ImageRequest.Builder((Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(inviteScreenData != null ? inviteScreenData.getSenderPicture() : null).crossfade(true)
                                .transformations(new CircleCropTransformation()).build(), avatarModifier, PainterResources_androidKt.painterResource(ResourceIds.senderPicturePlaceholder, composer3, 0), composer3, 0);
                        // The reject button sits at bottom center, 72 above the box bottom, and is
                        // 40 high.
                        Modifier rejectModifier = ComposeCalls.height(ComposeCalls.padding(boxScope.align(companion, companion2.getBottomCenter()), 0.0F, 0.0F, 0.0F, 72),
                                40);
                        // A fixed color literal and the theme surface color are given to
                        // buttonColors for the reject button.
                        ButtonColors rejectColors = ComposeCalls.buttonColors(ColorKt.Color(4293850623L), ComposeCalls.surface(themeProvider.getColors(composer3, themeIndex)), composer3,
                                0);
                        ComposableSingletons singletons = ComposableSingletons.Instance;
                        // flags >> 6 & 0xe moves onReject's bits 7-9 down to bits 1-3, the slot
                        // for Button's first parameter. Example: a changed onReject sets 256; 256
                        // >> 6 = 4 and 4 & 0xe = 4, so Button sees its onClick as changed. The
                        // button content is a lambda from ComposableSingletons.
                        ButtonKt.Button(function0, rejectModifier, false, null, null, null, null, rejectColors, null, singletons.getLambda1(), composer3,
                                flags >> 6 & 0xe | 0x30006000, 364);
                        // The accept button is 260 by 56 and padded 136 from the bottom: 72 plus
                        // the reject button's 40 plus a 24 gap, so it sits just above reject.
                        Modifier acceptModifier = ComposeCalls.size(ComposeCalls.padding(boxScope.align(companion, companion2.getBottomCenter()), 0.0F, 0.0F, 0.0F, 136),
                                260, 56);
                        float elevation = 15;
                        long ambientColor = ComposeCalls.surface(themeProvider.getColors(composer3, themeIndex));
                        long spotColor = ComposeCalls.surface(themeProvider.getColors(composer3, themeIndex));
                        // The shadow of elevation 15 uses MaterialTheme's medium shape and the
                        // theme surface color for both ambient and spot. flags >> 3 & 0xe moves
                        // onAccept's bits 4-6 to bits 1-3; for example, 32 becomes 4.
                        ButtonKt.Button(function02, ComposeCalls.shadow(acceptModifier, elevation, MaterialTheme.INSTANCE.getShapes(composer3, MaterialTheme.$stable).getMedium(), ambientColor, spotColor), false,
                                null, null, null, null, null, null, singletons.getLambda2(), composer3, flags >> 3 & 0xe | 0x30000000, 508);
                        // Closes the Box content group, the Box node, the locals group and the Box
                        // group opened at the start of the body.
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    // Generic Function2 bridge: unboxes the changed int, runs the body and returns
                    // Unit.
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // composableLambda with key 1948686067 keeps the body's identity across
            // recompositions, so the Surface can skip or restart it on its own.
            ComposeCalls.Surface(surfaceModifier, null, 0L, 0L, null, 0.0F, (Function2) ComposableLambdaKt.composableLambda(composer2, 1948686067, true, new InviteContentBody()), composer2, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup gives null when nothing read in this scope can invalidate it, and then
        // no restart lambda is registered.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final class InviteContentRestart extends Lambda implements Function2 {
                InviteContentRestart() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed) {
                    // Recomposes with the caller's flags i, not the dirty copy, plus bit 0, which
                    // forces the body to run instead of skipping.
                    InviteFragmentKt.showInviteContent(data, onAccept, onReject, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new InviteContentRestart());
        }
    }

    /**
     * Connects an InviteViewModel to InviteContent; it computes no changed flags and passes 0, so
     * InviteContent checks each parameter itself.
     */
    private static final void InviteScreen(final InviteViewModel inviteViewModel, Composer composer, final int i) {
        Composer composer3 = composer.startRestartGroup(-1864939800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1864939800, i, -1, "telvirix.hello.ui.invite.InviteScreen (InviteFragment.kt:70)");
        }
        // Accept callback; each run of InviteScreen creates fresh instances of both callback
        // classes.
        final class ProcessInviteAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onInvoke();
                return Unit.INSTANCE;
            }

            public final void onInvoke() {
                // Accept is routed to processInvite on the captured view model.
                inviteViewModel.processInvite();
            }

            ProcessInviteAction() {
                super(0);
            }
        }
        final class RejectInviteAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onInvoke();
                return Unit.INSTANCE;
            }

            public final void onInvoke() {
                // Reject is routed to rejectInvite on the captured view model.
                inviteViewModel.rejectInvite();
            }

            RejectInviteAction() {
                super(0);
            }
        }
        // Screen data is read from the view model on every run of this scope.
        InviteContent(inviteViewModel.getScreenData(), new ProcessInviteAction(), new RejectInviteAction(), composer3, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope endRestartGroup = composer3.endRestartGroup();
        if (endRestartGroup != null) {
            final class InviteScreenRestart extends Lambda implements Function2 {
                InviteScreenRestart() {
                    super(2);
                }

                public final void invoke(Composer composer4, int changed) {
                    // The restart calls the public entry point with the captured view model and
                    // bit 0 set, forcing recomposition.
                    InviteFragmentKt.showInviteScreen(inviteViewModel, composer4, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new InviteScreenRestart());
        }
    }

    /**
     * Public entry to InviteContent, also called by its restart lambda.
     */
    public static final void showInviteContent(InviteScreenData inviteScreenData, Function0 function0, Function0 function02, Composer composer, int i) {
        InviteContent(inviteScreenData, function0, function02, composer, i);
    }

    /**
     * Public entry to InviteScreen, also called by its restart lambda.
     */
    public static final void showInviteScreen(InviteViewModel inviteViewModel, Composer composer, int i) {
        InviteScreen(inviteViewModel, composer, i);
    }
}
