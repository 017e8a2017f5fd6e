package app.search;

/** Builds the people picker's search (SearchViewModel: the query per tab); the graph keeps one per picker. */
public final class SearchModule implements dagger.internal.Factory<SearchViewModel> {

    public static SearchModule create() {
        return new SearchModule();
    }

    @Override
    public SearchViewModel get() {
        return new SearchViewModel();
    }
}
