package profile.fullname

/** The full-name editor's view model under the name its screen uses. */
typealias EditFullNameViewModel = ProfileFullNameViewModel
