package errors

/** A call the server answered with an error status (the invitation calls reload the thread then). */
typealias FailureException = retrofit2.HttpException
