package telvirix.hello.ui.feed.newfeed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import coil.compose.AsyncImageKt
import coil.request.ImageRequest
import app.resources.StringResources
import extensions.feedTopPadding

class FeedContentRenderer(
    private val fragment: MainFeedFragment
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {

    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer?,
        flags: Int
    ) {
        // Every traceEventStart here is paired with traceEventEnd at the end of invoke.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                1254594770,
                flags,
                -1,
                "telvirix.hello.ui.feed.newfeed.MainFeedFragment.onViewCreated.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainFeedFragment.kt:244)"
            )
        }
        val boxModifier = SizeKt.j(
            Modifier.Companion,
            0.0f,
            1,
            null
        )
        // Each startReplaceableGroup below must be closed by an endReplaceableGroup in reverse
        // order. An unbalanced group breaks the composition.
        composer!!.startReplaceableGroup(733328855)
        val measurePolicy = BoxKt.rememberBoxMeasurePolicy(
            Alignment.Companion.m(),
            false,
            composer,
            0
        )
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val layoutDirection = composer.consume(LocalLayoutDirection)
        val viewConfiguration = composer.consume(LocalViewConfiguration)
        val factory = ComposeUiNode.Constructor
        val materialized = LayoutKt.materializerOf(boxModifier)
        // Composing this node outside a UI-node applier is rejected here.
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only on first insertion. On recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Reuse is turned off while measure policy, density, layout direction and view
        // configuration are written to the node.
        composer.disableReusing()
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(density, ComposeUiNode.SetDensity)
        updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
        updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
        composer.enableReusing()
        materialized(
            SkippableUpdater<ComposeUiNode>(composer),
            composer,
            0
        )
        // Everything from here until the matching ends is the Box content.
        composer.startReplaceableGroup(2058660585)
        val boxScope = BoxScopeInstance
        val header = fragment.threadsViewModel.getHeader()
        // The overlay is shown for the header with id -2 or for a pinned header
        val visible = if (!(header != null && header.getId() == -2L)) {
            val headerItem = fragment.threadsViewModel.getHeader()
            headerItem != null && headerItem.isPinned()
        } else {
            true
        }
        val imageUrl = fragment.threadsViewModel.getHeaderImageUrl()
        // This group wraps the image so the group structure stays the same whether or not a URL is
        // present.
        composer.startReplaceableGroup(-1351876967)
        // No image is drawn while the header image URL is null.
        if (imageUrl != null) {
            val configuration = composer.consume(LocalConfiguration)
            val modifier = SizeKt.l(
                SizeKt.m(
                    Modifier.Companion,
                    configuration.screenWidthDp.toFloat()
                ),
                0.0f,
                1,
                null
            )
            val context = composer.consume(LocalContext)
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .a(false)
                .d(true)
                .build()
            AsyncImageKt.AsyncImage(
                imageRequest,
                null,
                modifier,
                null,
                null,
                Alignment.Companion.d(),
                ContentScale.Companion.a(),
                0.0f,
                null,
                0,
                composer,
                1769528,
                920
            )
        }
        composer.endReplaceableGroup()
        // This group wraps the overlay so toggling visibility does not shift the groups that
        // follow.
        composer.startReplaceableGroup(-1113774215)
        if (visible) {
            val configuration2 = composer.consume(LocalConfiguration)
            val clickableModifier = SizeKt.l(
                SizeKt.m(
                    Modifier.Companion,
                    configuration2.screenWidthDp.toFloat()
                ),
                0.0f,
                1,
                null
            )
            val modifier2 = ClickableKt.clickable(
                clickableModifier,
                false,
                null,
                null,
                SheetOpenAction(fragment),
                7,
                null
            )
            // This full-width clickable Box is emitted before the title, so the title is drawn on
            // top of it.
            BoxKt.Box(modifier2, composer, 0)
            val alignModifier = boxScope.align(
                Modifier.Companion,
                Alignment.Companion.l()
            )
            val horizontalPadding = 12.0f
            // Top padding is the feed top padding less 48. For example, 100 gives 52.
            val verticalPadding = feedTopPadding(composer, 0) - 48.0f
            val textModifier = PaddingKt.padding(
                alignModifier,
                0.0f,
                verticalPadding,
                horizontalPadding,
                0.0f,
                9,
                null
            )
            val colorScheme = MaterialTheme.INSTANCE.getColors(
                composer,
                MaterialTheme.`$stable`
            )
            // The title background uses half alpha, so the image stays visible behind it.
            val backgroundModifier = BackgroundKt.background(
                textModifier,
                colorScheme.e().copy(
                    alpha = 0.5f
                ),
                MaterialTheme.INSTANCE.getShapes(
                    composer,
                    MaterialTheme.`$stable`
                ).c()
            )
            val clickableSheetModifier = ClickableKt.clickable(
                backgroundModifier,
                false,
                null,
                null,
                SheetPanelAction(fragment),
                7,
                null
            )
            val padding = PaddingKt.padding(
                clickableSheetModifier,
                8.0f
            )
            val sheetTitle = StringResources_androidKt.stringResource(
                StringResources.sheetTitle,
                composer,
                0
            )
            val colorScheme2 = MaterialTheme.INSTANCE.getColors(
                composer,
                MaterialTheme.`$stable`
            )
            // The sheet title is drawn at 12 sp with 8 padding inside the clickable background.
            TextKt.Text(
                sheetTitle,
                padding,
                colorScheme2.c(),
                TextUnitKt.getSp(12),
                null,
                FontWeight.Companion.a(),
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                131024
            )
        }
        // Closes, in order: the overlay group, the content group, the node, then the two outer
        // layout groups.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

}
