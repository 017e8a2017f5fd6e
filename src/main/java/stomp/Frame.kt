/*
 * Models STOMP frames as command, headers and an optional body, the three things FrameEncoder
 * writes out.
 */
package stomp

/** A STOMP 1.2 frame: its command, headers and (for MESSAGE) body. */
sealed class Frame(val command: String) {
    abstract val headers: Map<String, String>
    /**
     * Only MessageFrame overrides this, so every other frame encodes with nothing between its
     * blank line and the NUL.
     */
    open val body: String? get() = null

    class ConnectFrame(override val headers: Map<String, String>) : Frame("CONNECT")
    class SubscribeFrame(override val headers: Map<String, String>) : Frame("SUBSCRIBE")
    class UnsubscribeFrame(override val headers: Map<String, String>) : Frame("UNSUBSCRIBE")
    class AckFrame(override val headers: Map<String, String>) : Frame("ACK")
    data class MessageFrame(override val headers: Map<String, String>, override val body: String?) : Frame("MESSAGE")
}
