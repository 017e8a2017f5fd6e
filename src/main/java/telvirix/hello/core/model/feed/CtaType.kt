package telvirix.hello.core.model.feed

/** The calls to action a feed can show. */
enum class CtaType {
    FIND_FRIENDS,
    BECOME_FRIENDS,
    SHOW_PERSON_POSTS,
    START_SURVEY,
    FETCH_MORE
}
