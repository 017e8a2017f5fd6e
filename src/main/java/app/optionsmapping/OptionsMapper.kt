/*
 * Maps a ProfileFeedItem to a ScreenComponent by delegating straight to ScreenComponent.create.
 */
package app.optionsmapping

import app.options.ProfileFeedItem
import optionscreen.ScreenComponent

object OptionsMapper {
    fun map(item: ProfileFeedItem): ScreenComponent = ScreenComponent.create(item)
}
