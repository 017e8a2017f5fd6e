package telvirix.hello.core.model.common

/** A list of ids sent as one request body. */
data class IdsBody(
    val ids: List<Long>
)
