package telvirix.hello.core.model.common

/** Which way a call-to-action loads more items: before (UP) or after (DOWN) its anchor. */
enum class CtaDirectionType {
    UP,
    DOWN
}
