@file:JvmName("InviteFragmentKt")

package invite2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.loading.feedTopPadding
import app.resources.ResourceIds
import app.resources.StringResources
import app.textfield.CircleCropTransformation
import app.textfield.RectShape
import coil.compose.AsyncImage
import coil.request.ImageRequest
import telvirix.hello.ui.invite.InviteScreenData
import java.util.Locale

// The invitation screen (the Kotlin form of the decompiled InviteFragmentKt/ComposableSingletons
// Java, which Java cannot express: Compose's inline-class parameters): the thread's cover on the
// invite background, who invites to which thread and its details, the sender's avatar, Reject and
// Accept.

@Composable
fun showInviteScreen(viewModel: InviteViewModel) =
    InviteContent(viewModel.getScreenData(), { viewModel.processInvite() }, { viewModel.rejectInvite() })

@Composable
fun showInviteContent(data: InviteScreenData?, onAccept: () -> Unit, onReject: () -> Unit) = InviteContent(data, onAccept, onReject)

@Composable
private fun InviteContent(data: InviteScreenData?, onAccept: () -> Unit, onReject: () -> Unit) {
    val context = LocalContext.current
    Box(Modifier.fillMaxWidth()) {
        Image(painterResource(ResourceIds.inviteBackground), null, Modifier.fillMaxWidth(), Alignment.Center, ContentScale.Fit)
        if (data?.threadCover != null) {
            AsyncImage(
                ImageRequest.Builder(context).data(data.threadCover).crossfade(true).build(), null,
                Modifier.fillMaxHeight().aspectRatio(1f), alignment = Alignment.CenterStart, contentScale = ContentScale.Fit
            )
        }
        Column(
            Modifier.padding(top = feedTopPadding()).fillMaxWidth().background(
                MaterialTheme.colors.onBackground,
                MaterialTheme.shapes.medium.copy(bottomStart = CornerSize(0.dp), bottomEnd = CornerSize(0.dp))
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (data != null) {
                Spacer(Modifier.height(72.dp))
                Text(data.senderName, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Text(stringResource(StringResources.inviteLabel), fontSize = 24.sp)
                Text(data.shortThreadTitle, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(24.dp))
                if (data.threadDetails != null) {
                    Text(
                        data.threadDetails, Modifier.weight(1f).padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
                        fontSize = 16.sp, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 7
                    )
                }
            }
        }
        AsyncImage(
            ImageRequest.Builder(context).data(data?.senderPicture).transformations(CircleCropTransformation()).build(), null,
            Modifier.padding(top = feedTopPadding() - 52.dp).width(104.dp).align(Alignment.TopCenter).shadow(12.dp, RectShape()),
            placeholder = painterResource(ResourceIds.senderPicturePlaceholder)
        )
        Button(
            onReject, Modifier.align(Alignment.BottomCenter).padding(bottom = 72.dp).height(40.dp),
            colors = ButtonDefaults.buttonColors(Color(0xFFEEF5FF), MaterialTheme.colors.surface)
        ) { Text(stringResource(StringResources.buttonLabelOne)) }
        Button(
            onAccept,
            Modifier.align(Alignment.BottomCenter).padding(bottom = 136.dp).size(260.dp, 56.dp)
                .shadow(15.dp, MaterialTheme.shapes.medium, ambientColor = MaterialTheme.colors.surface, spotColor = MaterialTheme.colors.surface)
        ) { Text(stringResource(StringResources.buttonLabelTwo).uppercase(Locale.getDefault())) }
    }
}
