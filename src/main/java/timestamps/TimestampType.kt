package timestamps

/** What a recorded timestamp stands for. */
enum class TimestampType {
    PROFILE_CREATED
}
