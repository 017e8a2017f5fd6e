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

import composable.ComposableLambdaKt;

import draw.ShadowKt;

import app.loading.ViewExtensionsKt;

import font.FontWeight;

import foundation.BackgroundKt;
import foundation.ImageKt;

import foundationlayout.Arrangement;
import foundationlayout.AspectRatioKt;
import foundationlayout.BoxKt;
import foundationlayout.BoxScope;
import foundationlayout.BoxScopeInstance;
import foundationlayout.ColumnKt;
import foundationlayout.ColumnScopeDefaults;
import foundationlayout.ColumnScopeInstance;
import foundationlayout.PaddingKt;
import foundationlayout.SizeKt;
import foundationlayout.SpacerKt;

import functions.Function0;
import functions.Function2;
import functions.Function3;

import graphics.ColorKt;

import telvirix.hello.ui.invite.InviteScreenData;

import image.AsyncImageKt;

import kotlinbase.Unit;

import qm.Lambda;

import layout.ContentScale;
import layout.LayoutKt;
import layout.MeasurePolicy;

import material.ButtonColors;
import material.ButtonDefaults;
import material.ButtonKt;
import material.MaterialTheme;
import material.SurfaceKt;
import material.TextKt;

import node.ComposeUiNode;

import painter.Painter;

import request.ImageRequest;

import app.resources.ResourceIds;
import app.resources.StringResources;

import resources.PainterResources_androidKt;
import resources.StringResources_androidKt;

import shape.CornerBasedShape;
import shape.CornerSizeKt;

import style.TextAlign;
import style.TextOverflow;

import ui.theme.ThemeProvider;

import app.textfield.CircleCropTransformation;
import app.textfield.RectShape;

import ui.Alignment;
import ui.Modifier;

import unit.Density;
import unit.Dp;
import unit.LayoutDirection;
import unit.TextUnitKt;

public abstract class InviteFragmentKt {
    /**
     * Draws the invite sheet: background and optional cover, a column with sender and thread text,
     * an overlapping avatar, and the reject and accept buttons. Each action runs only when its
     * button is pressed.
     */
    private static final void InviteContent(final InviteScreenData data, final Function0 onAccept, final Function0 onReject, Composer composer, final int i) {
        int i2 = i;
        Composer composer2 = composer.startRestartGroup(1726835631);
        // Mark each parameter as changed or unchanged unless the caller already knows
        if ((i & 14) == 0) {
            i2 = (composer2.changed(data) ? 4 : 2) | i;
        }
        if ((i & 112) == 0) {
            i2 |= composer2.changedInstance(onAccept) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composer2.changedInstance(onReject) ? 256 : 128;
        }
        // Skip the body only when bit 0 (forced rerun) is clear and every parameter is marked
        // unchanged. 146 is 2|16|128, the unchanged mark of each of the three 3-bit slots. 731
        // keeps those bits plus each slot's top bit, so any other state recomposes.
        if ((i2 & 731) == 146 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1726835631, i2, -1, "telvirix.hello.ui.invite.InviteContent (InviteFragment.kt:83)");
            }
            Modifier surfaceModifier = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0F, 1, null);
            // Kept so the inner lambda can forward the action lambdas' change bits to the buttons.
            final int dirty = i2;
            final class InviteContentBody extends Lambda implements Function2 {
                InviteContentBody() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed) {
                    // The lambda takes only the composer, so 11 masks bit 0 and its one slot. A
                    // value of 2 means unchanged and not forced, and only then may it skip.
                    if ((changed & 11) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1948686067, changed, -1,
                                    "telvirix.hello.ui.invite.InviteContent.<anonymous> (InviteFragment.kt:85)");
                        }
                        Modifier.Companion companion = Modifier.Companion;
                        Modifier boxModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
                        InviteScreenData inviteScreenData = data;
                        Function0 function0 = onReject;
                        int flags = dirty;
                        Function0 function02 = onAccept;
                        composer3.startReplaceableGroup(733328855);
                        Alignment.Companion companion2 = Alignment.Companion;
                        MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(companion2.getTopStart(), false, composer3, 0);
                        composer3.startReplaceableGroup(-1323940314);
                        Density density = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = (ViewConfiguration) composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                        Function0 constructor = companion3.getConstructor();
                        Function3 materializerOf = LayoutKt.materializerOf(boxModifier);
                        // Composing into any other applier type stops here.
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        // The node is created only while inserting; on recomposition the existing
                        // node is reused.
                        composer3.startNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor);
                        } else {
                            composer3.useNode();
                        }
                        // Node properties are written with reuse disabled. Each setImpl applies
                        // its value only on insert or when it differs from the stored one.
                        composer3.disableReusing();
                        Composer updater = Updater.constructorImpl(composer3);
                        Updater.setImpl(updater, rememberBoxMeasurePolicy, companion3.getSetMeasurePolicy());
                        Updater.setImpl(updater, density, companion3.getSetDensity());
                        Updater.setImpl(updater, layoutDirection, companion3.getSetLayoutDirection());
                        Updater.setImpl(updater, viewConfiguration, companion3.getSetViewConfiguration());
                        composer3.enableReusing();
                        // The modifier is materialized after the node's measure policy and locals
                        // are set.
                        materializerOf.invoke(SkippableUpdater.boxImpl(SkippableUpdater.constructorImpl(composer3)), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        Modifier imageModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
                        Painter backgroundPainter = PainterResources_androidKt.painterResource(ResourceIds.inviteBackground, composer3, 0);
                        Alignment imageAlignment = companion2.getCenter();
                        ContentScale.Companion contentScale = ContentScale.Companion;
                        // The background image has no content description and is scaled with Fit
                        // to the box width.
                        ImageKt.Image(backgroundPainter, null, imageModifier, imageAlignment, contentScale.getFit(), 0.0F, null, composer3, 28088, 96);
                        // The group is entered whether or not a cover exists, so the slot layout
                        // stays the same when the cover appears or disappears.
                        composer3.startReplaceableGroup(-84725458);
                        // Null screen data and a null cover both leave out the cover image; only
                        // the background is drawn.
                        if ((inviteScreenData != null ? inviteScreenData.getThreadCover() : null) != null) {
                            // fillMaxHeight with aspect ratio 1 gives a square whose side is the
                            // box height, placed center-start.
                            Modifier coverModifier = AspectRatioKt.aspectRatio$default(SizeKt.fillMaxHeight$default(companion, 0.0F, 1, null), 1.0F, false, 2, null);
                            ImageRequest coverRequest = new ImageRequest.Builder((Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(inviteScreenData.getThreadCover()).crossfade(true).build();
                            ContentScale fit = contentScale.getFit();
                            AsyncImageKt.AsyncImage(coverRequest, null, coverModifier, null, null, companion2.getCenterStart(), fit, 0.0F, null, 0, composer3, 1769912, 920);
                        }
                        composer3.endReplaceableGroup();
                        // Mask 13 leaves only the top padding set, so the column starts
                        // feedTopPadding below the box top.
                        Modifier columnModifier = SizeKt.fillMaxWidth$default(PaddingKt.padding$default(companion, 0.0F, ViewExtensionsKt.feedTopPadding(composer3, 0), 0.0F, 0.0F, 13, null), 0.0F, 1, null);
                        ThemeProvider themeProvider = ThemeProvider.INSTANCE;
                        int themeIndex = ThemeProvider.defaultIndex;
                        long backgroundColor = themeProvider.getColors(composer3, themeIndex).getOnBackground();
                        CornerBasedShape mediumShape = themeProvider.getShapes(composer3, themeIndex).getMedium();
                        float f = 0;
                        // The copy keeps the medium shape's top corners and sets both bottom
                        // corners to 0dp, so only the top of the sheet is rounded.
                        Modifier background = BackgroundKt.background(columnModifier, backgroundColor,
                                CornerBasedShape.copy$default(mediumShape, null, null, CornerSizeKt.CornerSize(Dp.constructorImpl(f)), CornerSizeKt.CornerSize(Dp.constructorImpl(f)), 3, null));
                        Alignment.Horizontal centerHorizontally = companion2.getCenterHorizontally();
                        composer3.startReplaceableGroup(-483455358);
                        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer3, 48);
                        composer3.startReplaceableGroup(-1323940314);
                        Density density2 = (Density) composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection2 = (LayoutDirection) composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = (ViewConfiguration) composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0 constructor2 = companion3.getConstructor();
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
                        Composer updater2 = Updater.constructorImpl(composer3);
                        Updater.setImpl(updater2, columnMeasurePolicy, companion3.getSetMeasurePolicy());
                        Updater.setImpl(updater2, density2, companion3.getSetDensity());
                        Updater.setImpl(updater2, layoutDirection2, companion3.getSetLayoutDirection());
                        Updater.setImpl(updater2, viewConfiguration2, companion3.getSetViewConfiguration());
                        composer3.enableReusing();
                        materializerOf2.invoke(SkippableUpdater.boxImpl(SkippableUpdater.constructorImpl(composer3)), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        composer3.startReplaceableGroup(-84724508);
                        // With null screen data the column stays empty. The avatar and both
                        // buttons below are still composed, and the avatar request then has null
                        // data.
                        if (inviteScreenData != null) {
                            SpacerKt.Spacer(SizeKt.height(companion, Dp.constructorImpl(72)), composer3, 6);
                            String senderName = inviteScreenData.getSenderName();
                            long fontSize = TextUnitKt.getSp(24);
                            FontWeight.Companion fontWeight = FontWeight.Companion;
                            TextKt.Text(senderName, null, 0L, fontSize, null, fontWeight.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                                    composer3, 199680, 0, 131030);
                            TextKt.Text(StringResources_androidKt.stringResource(StringResources.inviteLabel, composer3, 0), null, 0L, TextUnitKt.getSp(24), null, null, null, 0L, null, null, 0L,
                                    0, false, 0, 0, null, null, composer3, 3072, 0, 131062);
                            TextKt.Text(inviteScreenData.getShortThreadTitle(), null, 0L, TextUnitKt.getSp(24), null, fontWeight.getBold(), null, 0L, null, null, 0L, 0, false, 0,
                                    0, null, null, composer3, 199680, 0, 131030);
                            float spacing = 24;
                            SpacerKt.Spacer(SizeKt.height(companion, Dp.constructorImpl(spacing)), composer3, 6);
                            // Details are optional. With weight 1 they take the column's remaining
                            // height, capped at 7 lines with an ellipsis and centered text.
                            if (inviteScreenData.getThreadDetails() != null) {
                                Modifier weighted = ColumnScopeDefaults.weight$default(columnScope, companion, 1.0F, false, 2, null);
                                float bottomPadding = Dp.constructorImpl(spacing);
                                float horizontalPadding = 32;
                                Modifier detailsModifier = PaddingKt.padding$default(weighted, Dp.constructorImpl(horizontalPadding), 0.0F, Dp.constructorImpl(horizontalPadding), bottomPadding, 2, null);
                                String threadDetails = inviteScreenData.getThreadDetails();
                                int ellipsis = TextOverflow.Companion.getEllipsis();
                                TextKt.Text(threadDetails, detailsModifier, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, TextAlign.boxImpl(TextAlign.Companion.getCenter()), 0L,
                                        ellipsis, false, 7, 0, null, null, composer3, 3072, 3120, 120308);
                            }
                        }
                        // The end calls must mirror the starts in reverse order: details group,
                        // column content, column node, then the two layout groups. A missing or
                        // swapped end corrupts the slot table.
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        // The sender picture overlaps the top edge of the column
                        Modifier avatarModifier = ShadowKt.shadow$default(boxScope.align(SizeKt.width(PaddingKt.padding$default(companion, 0.0F, Dp.constructorImpl(ViewExtensionsKt.feedTopPadding(composer3, 0) - Dp.constructorImpl(52)), 0.0F,
                                0.0F, 13, null), Dp.constructorImpl(104)), companion2.getCenter()), Dp.constructorImpl(12), new RectShape(), false, 0L, 0L, 28,
                                null);
                        // The sender picture is circle-cropped, and the placeholder resource is
                        // passed as the painter to show while loading.
                        AsyncImageKt.AsyncImage(new ImageRequest.Builder((Context) composer3.consume(AndroidCompositionLocals_androidKt.getLocalContext())).data(inviteScreenData != null ? inviteScreenData.getSenderPicture() : null).crossfade(true)
                                .transformations(new CircleCropTransformation()).build(), null, avatarModifier, PainterResources_androidKt.painterResource(ResourceIds.senderPicturePlaceholder, composer3, 0), null, null, null, null, null,
                                null, null, 0.0F, null, 0, composer3, 4152, 0, 16368);
                        Modifier rejectModifier = SizeKt.height(PaddingKt.padding$default(boxScope.align(companion, companion2.getBottomCenter()), 0.0F, 0.0F, 0.0F, Dp.constructorImpl(72), 7, null),
                                Dp.constructorImpl(40));
                        // The reject button gets a fixed background color, with the theme's
                        // surface color for its content.
                        ButtonColors rejectColors = ButtonDefaults.INSTANCE.buttonColors(ColorKt.Color(4293850623L), themeProvider.getColors(composer3, themeIndex).getSurface(), 0L, 0L, composer3, ButtonDefaults.$stable << 12 | 6,
                                12);
                        ComposableSingletons$InviteFragmentKt singletons = ComposableSingletons$InviteFragmentKt.INSTANCE;
                        // flags >> 6 & 0xe moves onReject's slot (bits 7-9) into the
                        // first-parameter slot (bits 1-3), so Button can skip when the reject
                        // action is unchanged.
                        ButtonKt.Button(function0, rejectModifier, false, null, null, null, null, rejectColors, null, singletons.getLambda1(), composer3,
                                flags >> 6 & 0xe | 0x30006000, 364);
                        // Both buttons are anchored bottom-center. The accept button's 136dp
                        // bottom padding minus the reject button's 72dp padding and 40dp height
                        // leaves a 24dp gap between them.
                        Modifier acceptModifier = SizeKt.size(PaddingKt.padding$default(boxScope.align(companion, companion2.getBottomCenter()), 0.0F, 0.0F, 0.0F, Dp.constructorImpl(136), 7, null),
                                Dp.constructorImpl(260), Dp.constructorImpl(56));
                        // The accept button's shadow uses elevation 15dp with the surface color
                        // for both ambient and spot light.
                        float elevation = Dp.constructorImpl(15);
                        long ambientColor = themeProvider.getColors(composer3, themeIndex).getSurface();
                        long spotColor = themeProvider.getColors(composer3, themeIndex).getSurface();
                        // flags >> 3 & 0xe moves onAccept's slot (bits 4-6) into Button's
                        // first-parameter slot, as for the reject button.
                        ButtonKt.Button(function02, ShadowKt.shadow$default(acceptModifier, elevation, MaterialTheme.INSTANCE.getShapes(composer3, MaterialTheme.$stable).getMedium(), false, ambientColor, spotColor, 4, null), false,
                                null, null, null, null, null, null, singletons.getLambda2(), composer3, flags >> 3 & 0xe | 0x30000000, 508);
                        // Closes the box content group and node opened above; keep in step with
                        // the starts at the top of this lambda.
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
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The body lambda is keyed and tracked, so a change in data or either action
            // recomposes only the surface content.
            SurfaceKt.Surface(surfaceModifier, null, 0L, 0L, null, 0.0F, ComposableLambdaKt.composableLambda(composer2, 1948686067, true, new InviteContentBody()), composer2, 1572870, 62);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final class InviteContentRestart extends Lambda implements Function2 {
                InviteContentRestart() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changed) {
                    // The rerun reuses the caller's flags with bit 0 set, so the skip check above
                    // cannot skip the restarted body.
                    InviteFragmentKt.showInviteContent(data, onAccept, onReject, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            // A restart is registered only when a scope exists. A null scope means nothing here
            // can trigger a rerun on its own.
            endRestartGroup.updateScope(new InviteContentRestart());
        }
    }

    /**
     * Binds the view model to InviteContent, with accept mapped to processInvite and reject to
     * rejectInvite.
     */
    private static final void InviteScreen(final InviteViewModel inviteViewModel, Composer composer, final int i) {
        Composer composer3 = composer.startRestartGroup(-1864939800);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1864939800, i, -1, "telvirix.hello.ui.invite.InviteScreen (InviteFragment.kt:70)");
        }
        final class ProcessInviteAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                onInvoke();
                return Unit.INSTANCE;
            }

            public final void onInvoke() {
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
                inviteViewModel.rejectInvite();
            }

            RejectInviteAction() {
                super(0);
            }
        }
        // Flags of 0 leave InviteContent to check every parameter itself. The two action objects
        // are created on every run.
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
     * Public entry point; the restart lambda calls back through here with updated flags.
     */
    public static final void showInviteContent(InviteScreenData inviteScreenData, Function0 function0, Function0 function02, Composer composer, int i) {
        InviteContent(inviteScreenData, function0, function02, composer, i);
    }

    /**
     * Public entry point for the screen; its restart lambda reruns through here.
     */
    public static final void showInviteScreen(InviteViewModel inviteViewModel, Composer composer, int i) {
        InviteScreen(inviteViewModel, composer, i);
    }
}
