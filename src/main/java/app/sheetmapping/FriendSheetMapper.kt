package app.sheetmapping

import app.dialog.FriendSheetRequest
import app.screen.ScreenComponent

/** The graph of a person sheet asked for by a list (ScreenComponent.create). */
object FriendSheetMapper {
    @JvmStatic
    fun map(request: FriendSheetRequest): ScreenComponent = ScreenComponent.create(request)
}
