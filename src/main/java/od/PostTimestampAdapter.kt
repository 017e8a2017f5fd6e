/*
 * Streams PostTimestamp values token by token, keeping JSON null and Kotlin null the same in both
 * directions.
 */
package od

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import time.PostTimestamp

/** PostTimestamp as its ISO-8601 string; an epoch-milliseconds number is read too. */
class PostTimestampAdapter : TypeAdapter<PostTimestamp>() {

    override fun write(out: JsonWriter, value: PostTimestamp?) {
        if (value == null) out.nullValue() else out.value(value.toString())
    }

    override fun read(reader: JsonReader): PostTimestamp? = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); null }
        // Only an unquoted number lands here; quoted digits are a STRING token and go to parse
        // instead.
        JsonToken.NUMBER -> PostTimestamp(reader.nextLong())
        else -> PostTimestamp.parse(reader.nextString())
    }
}
