package time

import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import timestamps.TimestampType

/**
 * A point in time as the server sends it (ISO-8601, for example "2024-05-01T12:00:00Z"), kept in
 * epoch milliseconds. The one timestamp class: fo, feed.state, util, timestamps and dates name it
 * through type aliases. type tags what the moment stands for, where a caller gives one.
 */
class PostTimestamp @JvmOverloads constructor(
    val millis: Long,
    val type: TimestampType? = null
) : Serializable, Comparable<PostTimestamp> {

    /** The calendar day of this moment in the device's time zone. */
    fun localDate(): LocalDate = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate()

    override fun compareTo(other: PostTimestamp): Int = millis.compareTo(other.millis)

    override fun equals(other: Any?): Boolean = other is PostTimestamp && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    /** The ISO-8601 form, the same the server sends. */
    override fun toString(): String = Instant.ofEpochMilli(millis).toString()

    class Builder {
        private var millis: Long = System.currentTimeMillis()
        private var type: TimestampType? = null

        fun millis(millis: Long) = apply { this.millis = millis }

        fun type(type: TimestampType) = apply { this.type = type }

        fun build() = PostTimestamp(millis, type)
    }

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun now() = PostTimestamp(System.currentTimeMillis())

        /** A builder set to the current moment. */
        @JvmStatic
        fun builder() = Builder()

        /** Reads the ISO-8601 form, with a zone offset or "Z". */
        @JvmStatic
        fun parse(text: String): PostTimestamp =
            PostTimestamp(runCatching { OffsetDateTime.parse(text).toInstant() }.getOrElse { Instant.parse(text) }.toEpochMilli())
    }
}
