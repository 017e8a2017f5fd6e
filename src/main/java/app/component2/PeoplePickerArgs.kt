package app.component2

import picker.PickerArgs

/** The people picker's graph under the name the activity list's "invite friends" uses (the friends thread). */
object PeoplePickerArgs {
    object ComponentCreator {
        @JvmStatic
        fun create(): AppComponent = PickerArgs.create()
    }
}
