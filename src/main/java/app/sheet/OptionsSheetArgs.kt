/*
 * Builds the options screen component for a profile feed item.
 */
package app.sheet

import app.options.ProfileFeedItem
import optionscreen.ScreenComponent

object OptionsSheetArgs {
    fun of(item: ProfileFeedItem): ScreenComponent = ScreenComponent.create(item)
}
