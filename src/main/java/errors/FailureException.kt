package errors

/** A call the server answered with a failure; the people picker's request sender reloads its thread after one. */
class FailureException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
