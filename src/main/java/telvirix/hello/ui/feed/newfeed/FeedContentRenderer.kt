/*
 * Draws the overlay from threadsViewModel state: a cover image whenever a header image URL exists,
 * and, only when visible holds, a full-screen tap target and a corner chip that both open the
 * sheet.
 */
package telvirix.hello.ui.feed.newfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.StringResources
import coil.compose.AsyncImage
import coil.request.ImageRequest
import extensions.feedTopPadding

/**
 * The overlay's content: the thread cover across the screen, and, for the friends thread or a pinned one,
 * a tap area and the sheet title chip (either opens the sheet).
 */
@Composable
fun FeedContentRenderer(fragment: MainFeedFragment) {
    Box(modifier = Modifier.fillMaxSize()) {
        // A null header makes visible false, so only the image, if any, is drawn.
        val header = fragment.threadsViewModel.getHeader()
        // The overlay is shown for the header with id -2 or for a pinned header
        val visible = header != null && (header.id == -2L || header.isPinned)
        val imageUrl = fragment.threadsViewModel.getHeaderImageUrl()
        // With a null URL no image is drawn, yet the tap area and chip can still appear when
        // visible holds.
        if (imageUrl != null) {
            val configuration = LocalConfiguration.current
            // The image spans the screen width and full height, cropped and anchored to the top
            // center, with crossfade turned off.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl).crossfade(false).allowHardware(true).build(),
                contentDescription = null,
                modifier = Modifier.width(configuration.screenWidthDp.dp).fillMaxHeight(),
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop,
            )
        }
        if (visible) {
            val configuration = LocalConfiguration.current
            // This transparent box comes after the image in the Box, so it is drawn above it and
            // receives taps across the whole screen; tapping it calls SheetOpenAction.
            Box(modifier = Modifier.width(configuration.screenWidthDp.dp).fillMaxHeight().clickable(onClick = SheetOpenAction(fragment)))
            // The chip is aligned top-right and placed 48dp above feedTopPadding(); the outer
            // padding positions it, the half-transparent surface background is drawn behind it,
            // and the inner 8dp padding spaces the text within that background; tapping it calls
            // SheetPanelAction.
            Text(
                text = stringResource(StringResources.sheetTitle),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = feedTopPadding() - 48.dp, end = 12.dp)
                    .background(MaterialTheme.colors.surface.copy(alpha = 0.5f), MaterialTheme.shapes.small)
                    .clickable(onClick = SheetPanelAction(fragment))
                    .padding(8.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
