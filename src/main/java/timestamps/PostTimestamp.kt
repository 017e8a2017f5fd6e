package timestamps

/** The timestamp class under the name this package's callers use. */
typealias PostTimestamp = time.PostTimestamp
