package app.threading

/** The main-thread check (app.util.ThreadCheck) under the name the people picker's request store uses. */
typealias ThreadGuard = app.util.ThreadCheck
