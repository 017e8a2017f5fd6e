package reactions2

/**
 * A page of a paged list: the items so far, whether more can be loaded (and from which cursor), the
 * total the server reports, and whether it is a search or still loading. The list screens name the same
 * fields in several ways; each name below reads or sets one of them.
 */
class ActivityPage<T>(
    items: List<T>? = null,
    val cursor: String? = null,
    hasMore: Boolean? = null,
    pages: List<T>? = null,
    isEnd: Boolean? = null,
    isEndReached: Boolean? = null,
    isSearch: Boolean = false,
    isSearchMode: Boolean = false,
    mainItems: List<T>? = null,
    hasMoreItems: Boolean? = null,
    totalItemsCount: Int? = null,
    list: List<T>? = null,
    complete: Boolean? = null,
    isHasNext: Boolean? = null,
    isLoading: Boolean? = null,
) {
    val items: List<T> = items ?: pages ?: mainItems ?: list ?: emptyList()
    /** Loading: said so, or no items given yet (a screen's first page before its load, ActivityPage()). */
    val isLoading: Boolean = isLoading ?: ((items ?: pages ?: mainItems ?: list) == null)
    val hasMore: Boolean = hasMore ?: hasMoreItems ?: isHasNext ?: (isEnd ?: isEndReached ?: complete)?.not() ?: false
    val totalCount: Int = totalItemsCount ?: this.items.size
    val isSearch: Boolean = isSearch || isSearchMode

    val pages: List<T> get() = items
    val activities: List<T> get() = items
    val list: List<T> get() = items
    val isHasNext: Boolean get() = hasMore
    val isEnd: Boolean get() = !hasMore
    val isEndReached: Boolean get() = !hasMore
    val complete: Boolean get() = !hasMore
    /** How many items are loaded: where the next page starts. */
    val offset: Int get() = items.size
    /** Where the next page starts (the user lists' name for offset). */
    val nextOffset: Int get() = offset
    /** A search result replaces the list, so it is shown from its top. */
    val scrollToTop: Boolean get() = isSearch
    /** No cursor yet: this is the first page. */
    val isFirstPage: Boolean get() = cursor == null
}
