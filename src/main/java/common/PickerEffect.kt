package common

/** What a people picker's view models ask its screen to do: the row and screen actions (ViewAction) they emit. */
typealias PickerEffect = telvirix.hello.core.ui.base.ViewAction
