package app.options.args

import app.options.ProfileFeedItem
import optionscreen.ScreenComponent

/** The options sheet's graph for the item a menu was opened on. */
object OptionsArgs {
    @JvmStatic
    fun create(item: ProfileFeedItem): ScreenComponent = ScreenComponent.create(item)
}
