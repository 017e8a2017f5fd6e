package stomp

/** Writes a frame in STOMP's text form: command line, header lines, blank line, body, NUL. */
object FrameEncoder {
    fun encode(frame: Frame): String = buildString {
        append(frame.command).append('\n')
        frame.headers.forEach { (name, value) -> append(name).append(':').append(value).append('\n') }
        append('\n')
        frame.body?.let { append(it) }
        append('\u0000')
    }
}
