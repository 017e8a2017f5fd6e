package app.user

/** The picked person under the name the NUX people picker and the lite profile view model use. */
typealias UserModel = user.UserModel
