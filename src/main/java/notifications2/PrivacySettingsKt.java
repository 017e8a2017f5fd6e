/*
 * Builds a privacy settings section with two rows, one for sharing threads and one for follow
 * activity, in two forms: PrivacySettings passes a change callback to each row, and
 * ImmutablePrivacySettings shows the same state with no callback. Each public function picks each
 * row's title and description string resources from its boolean flags. It wraps a call to the
 * matching private item function in a composable lambda per row and hands both lambdas to
 * SettingsSection with the section title. Each item emits a row node holding a column node of
 * title and description, followed by an icon chosen from two resource ids by the checked flag.
 * Every function packs per-parameter change state into its changed and defaults masks, skips work
 * when nothing differs, and registers itself for restart.
 */
package notifications2;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import app.resources.ResourceIds;
import app.resources.StringResources;
import app.textfield.SettingsSectionKt;

import b0.a1_2;
import b0.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import o1.c0_2;

import kotlin.jvm.functions.Function3;

import v.k0_2;

/**
 * Holds only static composable functions; each private item function is called only from the
 * lambdas of its matching public function.
 */
public abstract class PrivacySettingsKt {
    /**
     * Parameter change state arrives in changed as three-bit slots starting at bit 1: modifier in
     * 0xe, shareMyThreads in 0x70, followMyAct in 0x380. Bits 1, 2 and 4 of defaults mark those
     * same parameters as defaulted; only the modifier is actually replaced, and the booleans are
     * used as passed.
     */
    public static final void ImmutablePrivacySettings(Modifier modifier, boolean shareMyThreads, boolean followMyAct, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.startRestartGroup(1121082009);
        // Kept in a local because it is tested twice: once to fill the modifier's slot, and again
        // after the skip test to substitute Modifier.Companion.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // A defaulted parameter gets slot value 6, a changed one 4 and an unchanged one 2, and
            // a slot the caller already filled is kept. Example: changed 0 with a modifier that
            // differs from the last composition gives dirty 4.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same rule for shareMyThreads in the second slot: 0x30 when defaulted, 32 when changed,
        // 16 when unchanged.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(shareMyThreads) ? 32 : 16;
        }
        // Same rule for followMyAct in the third slot: 0x180, 256 or 128.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(followMyAct) ? 256 : 128;
        }
        // 0x2db keeps bit 0 and the low and high bit of each slot, and 146 is 2 + 16 + 128. The
        // body is skipped only when bit 0 is clear and every slot reads unchanged or defaulted,
        // never 4, 32 or 256. Example: a changed shareMyThreads sets 32, which clears bit 4 in the
        // masked value, so the body runs.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // Defaults are resolved only after the skip test, so a skipped call never
                // evaluates them.
                modifier = Modifier.Companion;
            }
            // Each trace start in this body is paired with a traceEventEnd under the same check at
            // its end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1121082009, dirty, -1,
                        "telvirix.hello.ui.thread.ImmutablePrivacySettings (PrivacySettings.kt:136)");
            }
            // dirty is reassigned above, so the row lambdas need this effectively final copy to
            // read the outer change bits.
            int flags = dirty;
            // Share row: (itemChanged & 0xb) == 2 means bit 1 is set and bits 0 and 3 are clear,
            // and together with getSkipping lets the row skip on its own.
            Function2<Composer, Integer, Unit> shareItem = (itemComposer, itemChanged) -> {
                if ((itemChanged & 0xb) == 2 && itemComposer.getSkipping()) {
                    itemComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1588987539, itemChanged, -1,
                                "telvirix.hello.ui.thread.ImmutablePrivacySettings.<anonymous> (PrivacySettings.kt:142)");
                    }
                    // flags << 12 & 0x70000 moves shareMyThreads's slot from bits 4-6 to bits
                    // 16-18, the slot of the item's checked parameter, so the item reuses this
                    // change result instead of comparing again. Example: 32 becomes 131072. The
                    // trailing 1 marks the null modifier as defaulted.
                    ImmutablePrivacySettingsItem(null,
                            StringResources_androidKt.stringResource(shareMyThreads ? StringResources.share_threads_enabled_title : StringResources.share_threads_disabled_title, itemComposer, 0),
                            StringResources_androidKt.stringResource(shareMyThreads ? StringResources.share_threads_enabled_immutable_description : StringResources.share_threads_disabled_immutable_description, itemComposer, 0),
                            ResourceIds.ic_share_threads_off_immutable, ResourceIds.ic_share_threads_on, shareMyThreads, itemComposer,
                            flags << 12 & 0x70000, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            };
            // Follow row, built the same way as the share row but driven by followMyAct and the
            // follow resources.
            Function2<Composer, Integer, Unit> followItem = (itemComposer, itemChanged) -> {
                if ((itemChanged & 0xb) == 2 && itemComposer.getSkipping()) {
                    itemComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(603526254, itemChanged, -1,
                                "telvirix.hello.ui.thread.ImmutablePrivacySettings.<anonymous> (PrivacySettings.kt:157)");
                    }
                    // flags << 9 & 0x70000 moves followMyAct's slot from bits 7-9 into the item's
                    // checked slot. Example: 256 becomes 131072.
                    ImmutablePrivacySettingsItem(null,
                            StringResources_androidKt.stringResource(followMyAct ? StringResources.follow_enabled_immutable_title : StringResources.follow_disabled_title, itemComposer, 0),
                            StringResources_androidKt.stringResource(followMyAct ? StringResources.follow_enabled_immutable_description : StringResources.follow_disabled_description, itemComposer, 0),
                            ResourceIds.ic_follow_off_immutable, ResourceIds.ic_follow_on_immutable, followMyAct, itemComposer,
                            flags << 9 & 0x70000, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            };
            // SettingsSection gets the caller's modifier and the result of c0_2.a over the section
            // title string and the current locale list. It also gets both rows, wrapped with the
            // same keys their trace events use. dirty & 0xe forwards only the modifier's slot, and
            // 0x200 is ORed in as a fixed bit.
            SettingsSectionKt.SettingsSection(modifier,
                    c0_2.a(StringResources_androidKt.stringResource(StringResources.privacy_section_title, composer, 0), LocaleList.Companion.getCurrent()),
                    new Function2[]{ComposableLambdaKt.composableLambda(composer, -1588987539, true, shareItem),
                            ComposableLambdaKt.composableLambda(composer, 603526254, true, followItem)},
                    composer, dirty & 0xe | 0x200, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // modifier may have been reassigned to Modifier.Companion, so the restart lambda captures
        // this final copy of the resolved value.
        Modifier restartModifier = modifier;
        // A null scope means no restart was registered, so nothing is stored.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, restartChanged) -> {
                // Re-runs with the original changed plus bit 0 and the original defaults. Bit 0
                // must be clear for the skip test to pass, so a restarted call runs its body
                // again.
                ImmutablePrivacySettings(restartModifier, shareMyThreads, followMyAct, restartComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Slots in changed: modifier 0xe, title 0x70, description 0x380, uncheckedIconRes 0x1c00,
     * checkedIconRes 0xe000, checked 0x70000, with defaults bits 1 through 0x20 in the same order.
     * Both callers pass a null modifier with defaults 1, so the modifier becomes
     * Modifier.Companion. The icon slots arrive as 0, which makes this function compare the
     * resource ids itself.
     */
    private static final void ImmutablePrivacySettingsItem(Modifier modifier, String title, String description, int uncheckedIconRes, int checkedIconRes,
                                                           boolean checked, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(1100520258);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(uncheckedIconRes) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changed(checkedIconRes) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changed(checked) ? 131072 : 65536;
        }
        // Six-slot form of the skip test: 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, so any slot
        // reading "changed" or bit 0 set runs the body.
        if ((0x5b6db & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1100520258, dirty, -1,
                        "telvirix.hello.ui.thread.ImmutablePrivacySettingsItem (PrivacySettings.kt:183)");
            }
            // The row's modifier starts from the caller's modifier, passes through SizeKt.l, then
            // through PaddingKt.i with 24 dp.
            Modifier rowModifier = PaddingKt.i(SizeKt.l(modifier, 0.0F, 1, null), Dp.f(24), 0.0F, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.g();
            // Opens the row's outer group. It is closed after the image by four calls that mirror
            // the opening order in reverse, and every start here needs its matching end or the
            // composition's group structure breaks.
            composer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.b(), verticalAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals at
            // this point in the tree, then written onto the row node below.
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowConstructor = node.getConstructor();
            Function3 rowContent = LayoutKt.materializerOf(rowModifier);
            // Checks the applier before any node is emitted and calls invalidApplier otherwise.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first composition creates the node from the constructor. Later passes reuse the
            // existing node, so the Updater calls that follow only refresh its values.
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            // Reuse stays disabled while the measure policy and locals are written to the node,
            // and is enabled again right after.
            composer.disableReusing();
            Composer rowUpdater = Updater.a(composer);
            Updater.c(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.c(rowUpdater, density, node.getSetDensity());
            Updater.c(rowUpdater, layoutDirection, node.getSetLayoutDirection());
            Updater.c(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            // The materializer built from rowModifier runs only after the node exists, because it
            // works on the current node.
            rowContent.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The column's modifier comes from k0_2.b with the row scope, an empty modifier and
            // 1.0F.
            Modifier columnModifier = k0_2.b(rowScope, companion, 1.0F, false, 2, null);
            composer.startReplaceableGroup(-483455358);
            // The column repeats the row's steps in the same order: measure policy, locals,
            // applier check, create or reuse the node, write values, then materialize its
            // modifier.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.c(), alignment.i(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 columnConstructor = node.getConstructor();
            Function3 columnContent = LayoutKt.materializerOf(columnModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer columnUpdater = Updater.a(composer);
            Updater.c(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.c(columnUpdater, columnDensity, node.getSetDensity());
            Updater.c(columnUpdater, columnLayoutDirection, node.getSetLayoutDirection());
            Updater.c(columnUpdater, columnViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            columnContent.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = fontWeights.a();
            // Title at 16 sp with the weight from fontWeights.a(). dirty >> 3 & 0xe moves title's
            // slot from bits 4-6 down to bits 1-3, the first slot of this call, so an unchanged
            // title is passed on as unchanged.
            a1_2.b(title, null, 0L, TextUnitKt.getSp(16), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 3 & 0xe | 0x30c00, 0, 131030);
            FontWeight descriptionWeight = fontWeights.b();
            // Description at 14 sp; dirty >> 6 & 0xe moves its slot from bits 7-9 down to bits 1-3
            // in the same way.
            a1_2.b(description, null, 0L, TextUnitKt.getSp(14), null, descriptionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 6 & 0xe | 0x30c00, 0, 131030);
            // Closes the column in reverse order of opening: its content group, its node, then the
            // two groups opened before it.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Icon sized by SizeKt.r with 32 dp. The painter uses checkedIconRes when checked and
            // uncheckedIconRes otherwise, with a null content description.
            Modifier iconModifier = SizeKt.r(companion, Dp.f(32));
            ImageKt.Image(PainterResources_androidKt.painterResource(checked ? checkedIconRes : uncheckedIconRes, composer, 0), null, iconModifier, null,
                    ContentScale.Companion.a(), 0.0F, null, composer, 25016, 104);
            // Closes the row the same way the column was closed, after the image so that the image
            // stays inside the row node.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Final copy of the resolved modifier for the restart lambda; the other parameters are
            // already effectively final.
            Modifier restartModifier = modifier;
            scope.updateScope((restartComposer, restartChanged) -> {
                // Restarts with bit 0 added to changed, so the body runs again rather than
                // skipping.
                ImmutablePrivacySettingsItem(restartModifier, title, description, uncheckedIconRes, checkedIconRes, checked, restartComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Slots in changed: modifier 0xe, shareMyThreads 0x70, useAlternateIcon 0x380, followMyAct
     * 0x1c00, onPrivateChange 0xe000, onFollowChange 0x70000. The two callbacks are compared with
     * changedInstance, by instance, while the other parameters go through changed.
     */
    public static final void PrivacySettings(Modifier modifier, boolean shareMyThreads, boolean useAlternateIcon, boolean followMyAct,
                                             Function1 onPrivateChange, Function1 onFollowChange, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-2089160599);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(shareMyThreads) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(useAlternateIcon) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(followMyAct) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changedInstance(onPrivateChange) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changedInstance(onFollowChange) ? 131072 : 65536;
        }
        // Same six-slot skip test as the items use. A new callback instance alone sets 16384 or
        // 131072 and forces the body to run.
        if ((0x5b6db & dirty) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2089160599, dirty, -1, "telvirix.hello.ui.thread.PrivacySettings (PrivacySettings.kt:33)");
            }
            // Effectively final copy of dirty so the row lambdas can forward the outer change
            // bits.
            int flags = dirty;
            Function2<Composer, Integer, Unit> shareItem = (itemComposer, itemChanged) -> {
                if ((itemChanged & 0xb) == 2 && itemComposer.getSkipping()) {
                    itemComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1074325227, itemChanged, -1,
                                "telvirix.hello.ui.thread.PrivacySettings.<anonymous> (PrivacySettings.kt:39)");
                    }
                    String title = StringResources_androidKt.stringResource(shareMyThreads ? StringResources.share_threads_enabled_title : StringResources.share_threads_disabled_title, itemComposer, 0);
                    String description = StringResources_androidKt.stringResource(shareMyThreads ? StringResources.share_threads_enabled_description : StringResources.share_threads_disabled_description, itemComposer, 0);
                    int uncheckedIcon = ResourceIds.ic_share_threads_off;
                    // useAlternateIcon only chooses the share row's checked icon; the unchecked
                    // icon and the whole follow row ignore it.
                    int checkedIcon = useAlternateIcon ? ResourceIds.ic_share_threads_on_alternate : ResourceIds.ic_share_threads_on;
                    // flags << 12 & 0x70000 carries shareMyThreads into the item's checked slot.
                    // flags << 6 & 0x380000 carries onPrivateChange from bits 13-15 into
                    // onCheckedChange's slot at bits 19-21. Example: a new callback, 16384,
                    // becomes 1048576. The icon slots stay 0, so the item compares the chosen icon
                    // itself.
                    PrivacySettingsItem(null, title, description, uncheckedIcon, checkedIcon, shareMyThreads, onPrivateChange, itemComposer,
                            flags << 12 & 0x70000 | flags << 6 & 0x380000, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            };
            Function2<Composer, Integer, Unit> followItem = (itemComposer, itemChanged) -> {
                if ((itemChanged & 0xb) == 2 && itemComposer.getSkipping()) {
                    itemComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2111441804, itemChanged, -1,
                                "telvirix.hello.ui.thread.PrivacySettings.<anonymous> (PrivacySettings.kt:55)");
                    }
                    String title = StringResources_androidKt.stringResource(followMyAct ? StringResources.follow_enabled_title : StringResources.follow_disabled_title, itemComposer, 0);
                    String description = StringResources_androidKt.stringResource(followMyAct ? StringResources.follow_enabled_description : StringResources.follow_disabled_description, itemComposer, 0);
                    int uncheckedIcon = ResourceIds.ic_follow_off;
                    int checkedIcon = ResourceIds.ic_follow_on;
                    // flags << 6 & 0x70000 carries followMyAct from bits 10-12 into checked. flags
                    // << 3 & 0x380000 carries onFollowChange from bits 16-18 into onCheckedChange.
                    // Example: 2048 becomes 131072.
                    PrivacySettingsItem(null, title, description, uncheckedIcon, checkedIcon, followMyAct, onFollowChange, itemComposer,
                            flags << 6 & 0x70000 | flags << 3 & 0x380000, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            };
            // Hands the two rows to SettingsSection exactly as ImmutablePrivacySettings does, with
            // keys that match each row's trace key.
            SettingsSectionKt.SettingsSection(modifier,
                    c0_2.a(StringResources_androidKt.stringResource(StringResources.privacy_section_title, composer, 0), LocaleList.Companion.getCurrent()),
                    new Function2[]{ComposableLambdaKt.composableLambda(composer, -1074325227, true, shareItem),
                            ComposableLambdaKt.composableLambda(composer, -2111441804, true, followItem)},
                    composer, dirty & 0xe | 0x200, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Final copy of the possibly defaulted modifier, needed for capture by the restart
            // lambda.
            Modifier restartModifier = modifier;
            scope.updateScope((restartComposer, restartChanged) -> {
                PrivacySettings(restartModifier, shareMyThreads, useAlternateIcon, followMyAct, onPrivateChange, onFollowChange, restartComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Same layout as ImmutablePrivacySettingsItem plus onCheckedChange in slot 0x380000, compared
     * by instance. The icon is not drawn inline; it is wrapped in a lambda and passed with checked
     * and the callback to u_2.b.
     */
    private static final void PrivacySettingsItem(Modifier modifier, String title, String description, int uncheckedIconRes, int checkedIconRes,
                                                  boolean checked, Function1 onCheckedChange, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-968623653);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(description) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(uncheckedIconRes) ? 2048 : 1024;
        }
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= composer.changed(checkedIconRes) ? 16384 : 8192;
        }
        if ((defaults & 0x20) != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & changed) == 0) {
            dirty |= composer.changed(checked) ? 131072 : 65536;
        }
        if ((defaults & 0x40) != 0) {
            dirty |= 0x180000;
        } else if ((0x380000 & changed) == 0) {
            dirty |= composer.changedInstance(onCheckedChange) ? 1048576 : 524288;
        }
        // Seven-slot skip test: 599186 is the six-slot value 74898 plus 524288 for an unchanged
        // callback.
        if ((0x2db6db & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-968623653, dirty, -1, "telvirix.hello.ui.thread.PrivacySettingsItem (PrivacySettings.kt:111)");
            }
            // The row and column steps that follow match ImmutablePrivacySettingsItem, so a layout
            // change there usually needs the same change here.
            Modifier rowModifier = PaddingKt.i(SizeKt.l(modifier, 0.0F, 1, null), Dp.f(24), 0.0F, 2, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.g();
            composer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.b(), verticalAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowConstructor = node.getConstructor();
            Function3 rowContent = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer rowUpdater = Updater.a(composer);
            Updater.c(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            Updater.c(rowUpdater, density, node.getSetDensity());
            Updater.c(rowUpdater, layoutDirection, node.getSetLayoutDirection());
            Updater.c(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            rowContent.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            Modifier columnModifier = k0_2.b(RowScopeInstance.INSTANCE, Modifier.Companion, 1.0F, false, 2, null);
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.c(), alignment.i(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0 columnConstructor = node.getConstructor();
            Function3 columnContent = LayoutKt.materializerOf(columnModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnConstructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            Composer columnUpdater = Updater.a(composer);
            Updater.c(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            Updater.c(columnUpdater, columnDensity, node.getSetDensity());
            Updater.c(columnUpdater, columnLayoutDirection, node.getSetLayoutDirection());
            Updater.c(columnUpdater, columnViewConfiguration, node.getSetViewConfiguration());
            composer.enableReusing();
            columnContent.K(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = fontWeights.a();
            a1_2.b(title, null, 0L, TextUnitKt.getSp(16), null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 3 & 0xe | 0x30c00, 0, 131030);
            FontWeight descriptionWeight = fontWeights.b();
            a1_2.b(description, null, 0L, TextUnitKt.getSp(14), null, descriptionWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    dirty >> 6 & 0xe | 0x30c00, 0, 131030);
            // Closes the column; the row stays open so the icon control becomes the row's last
            // child.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The icon lambda captures checked and both resource ids and has its own skip test. It
            // picks the checked or unchecked painter the same way as the immutable item, but with
            // no size modifier.
            Function2<Composer, Integer, Unit> icon = (iconComposer, iconChanged) -> {
                if ((iconChanged & 0xb) == 2 && iconComposer.getSkipping()) {
                    iconComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(357873232, iconChanged, -1,
                                "telvirix.hello.ui.thread.PrivacySettingsItem.<anonymous>.<anonymous> (PrivacySettings.kt:123)");
                    }
                    ImageKt.Image(PainterResources_androidKt.painterResource(checked ? checkedIconRes : uncheckedIconRes, iconComposer, 0), null, null, null, null,
                            0.0F, null, iconComposer, 56, 124);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            };
            // Wrapped with the same key as its trace event so the lambda keeps its identity across
            // recompositions.
            ComposableLambda iconContent = ComposableLambdaKt.composableLambda(composer, 357873232, true, icon);
            // dirty >> 15 brings checked's slot (bits 16-18) down to bits 1-3 and
            // onCheckedChange's slot (bits 19-21) down to bits 4-6, the first two slots of u_2.b.
            // Example: a changed checked, 131072, becomes 4. 0x30000 is a fixed bit for a later
            // slot.
            int shifted = dirty >> 15;
            u_2.b(checked, onCheckedChange, null, false, null, iconContent, composer, shifted & 0x70 | (shifted & 0xe | 0x30000), 28);
            // Closes the row in reverse order of opening, after the control so it is emitted
            // inside the row node.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = modifier;
            // Restarts with bit 0 added and the original defaults, capturing the resolved modifier
            // and the same callback instance.
            scope.updateScope((restartComposer, restartChanged) -> {
                PrivacySettingsItem(restartModifier, title, description, uncheckedIconRes, checkedIconRes, checked, onCheckedChange, restartComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
}
