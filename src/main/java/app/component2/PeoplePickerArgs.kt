package app.component2

/** The people picker's arguments under the name the activity tab uses (its invite button opens the friends picker). */
object PeoplePickerArgs {
    object ComponentCreator {
        @JvmStatic
        fun create(): AppComponent = picker.PickerArgs.create()
    }
}
