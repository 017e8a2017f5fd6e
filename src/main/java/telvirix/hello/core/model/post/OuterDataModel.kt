package telvirix.hello.core.model.post

import android.net.Uri

/** Content shared into the app from another one: a media file or plain text. */
sealed class OuterDataModel {
    data class MediaUri(val uri: Uri) : OuterDataModel()
    data class PlainText(val text: String) : OuterDataModel()
}
