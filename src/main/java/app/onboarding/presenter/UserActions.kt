package app.onboarding.presenter

import app.user.UserAction

// A person added from the lite profile: done once connected (friends or asked), never failed, and
// an app user (their requests go in the app users' scope).

internal fun UserAction.isCompleted(): Boolean = isConnected

internal fun UserAction.isFailed(): Boolean = false

internal fun UserAction.isGlobal(): Boolean = true
