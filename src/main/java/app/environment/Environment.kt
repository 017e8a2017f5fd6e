package app.environment

/**
 * The server the app talks to: the REST host (ends with '/') and the messenger (STOMP websocket) host.
 * The real hosts are not known here; the built-in environments point at this machine (the stub server
 * on port 8080). Custom is any other environment stored in Environment_prefs.
 */
sealed class Environment(
    open val name: String,
    open val httpHost: String,
    open val messengerHost: String,
    /** The Adjust environment the app reports to. */
    open val adjustKey: String
) {
    /** The REST host as app.di.AppModule reads it. */
    val apiHost: String get() = httpHost

    /** The websocket host as app.di.AppModule reads it. */
    val altHost: String get() = messengerHost

    object Prod : Environment("PROD", LOCAL_HTTP, LOCAL_WS, "production")

    object Staging : Environment("STAGING", LOCAL_HTTP, LOCAL_WS, "sandbox")

    object Dev : Environment("DEV", LOCAL_HTTP, LOCAL_WS, "sandbox")

    data class Custom(
        override val name: String,
        override val httpHost: String,
        override val messengerHost: String,
        override val adjustKey: String
    ) : Environment(name, httpHost, messengerHost, adjustKey)

    private companion object {
        const val LOCAL_HTTP = "http://127.0.0.1:8080/"
        const val LOCAL_WS = "ws://127.0.0.1:8080/ws"
    }
}
