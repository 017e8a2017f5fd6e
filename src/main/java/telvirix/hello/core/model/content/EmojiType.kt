package telvirix.hello.core.model.content

/** The reactions the app can send; NONE stands for no reaction. */
enum class EmojiType {
    NONE,
    LIKE,
    LOVE,
    HAHA,
    WOW,
    SAD,
    ANGRY
}
