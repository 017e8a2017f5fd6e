package stomp

/** What the web socket under the STOMP client reports. */
sealed class SocketEvent {
    data class TextReceived(val text: String) : SocketEvent()
    object Opened : SocketEvent()
    object Failed : SocketEvent()
    object Closed : SocketEvent()
}
