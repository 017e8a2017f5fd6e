package od

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Gson adapter for a base type with several concrete classes: writes the concrete class and adds
 * the tag under key; reads the tag back to pick the class. Registered for the base type only, so
 * the concrete classes use Gson's plain reflection.
 */
open class PolymorphicAdapter<T : Any>(
    private val key: String,
    private val tagOf: (T) -> String?,
    private val classes: Map<String, Class<out T>>
) : JsonSerializer<T>, JsonDeserializer<T> {

    override fun serialize(src: T, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val tree = context.serialize(src, src.javaClass)
        val tag = tagOf(src) ?: classes.entries.firstOrNull { it.value == src.javaClass }?.key
        if (tree.isJsonObject && tag != null) tree.asJsonObject.addProperty(key, tag)
        return tree
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T {
        if (!json.isJsonObject) throw JsonParseException("Expected an object for $typeOfT")
        val tag = json.asJsonObject.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        val cls = classes[tag] ?: throw JsonParseException("Unknown $key '$tag' for $typeOfT")
        return context.deserialize(json, cls)
    }
}

/** Model classes stored locally are tagged by their class name under "@class". */
internal fun <T : Any> byClassName(vararg classes: Class<out T>): Map<String, Class<out T>> =
    classes.associateBy { it.name }

internal const val CLASS_KEY = "@class"
