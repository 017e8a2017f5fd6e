/*
 * Hands a ProfileFeedItem unchanged to ScreenComponent.create and returns its result.
 */
package app.optionsheet

import app.options.ProfileFeedItem
import optionscreen.ScreenComponent

object OptionsSheetComponents {
    fun create(item: ProfileFeedItem): ScreenComponent = ScreenComponent.create(item)
}
