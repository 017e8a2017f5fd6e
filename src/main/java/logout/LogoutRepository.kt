package logout

/** The sign-out under the name the settings view model uses. */
typealias LogoutRepository = session.LogoutRepository
