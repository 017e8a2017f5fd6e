package options

import app.dialog.FriendSheetRequest
import app.screen.ScreenComponent

/** The content of the media editor's options sheet: the sheet graph of the request. */
object MediaOptionsContent {
    fun newInstance(request: FriendSheetRequest): ScreenComponent = ScreenComponent.create(request)
}
