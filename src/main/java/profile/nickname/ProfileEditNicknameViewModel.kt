package profile.nickname

/** The nickname editor's view model under the name its screen uses. */
typealias ProfileEditNicknameViewModel = ProfileNicknameViewModel
