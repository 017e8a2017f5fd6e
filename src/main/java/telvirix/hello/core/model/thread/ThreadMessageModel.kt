/*
 * Carries one thread message's kind, with optional text and url fields.
 */
package telvirix.hello.core.model.thread

data class ThreadMessageModel(
    val type: Type,
    val text: String?,
    val url: String?,
) {
    enum class Type {
        TEXT,
        MEDIA
    }
}
