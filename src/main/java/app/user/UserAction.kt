package app.user

/** A person the lite profile acts on from a picker (add as friend), as the invite picker takes it. */
typealias UserAction = user.UserModel
