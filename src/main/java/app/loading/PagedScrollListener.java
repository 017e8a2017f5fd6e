package app.loading;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns pixel scrolling into page steps of computePageHeight. A distance that adds back to exactly
 * 0 makes the next call re-read the offset instead.
 */
public abstract class PagedScrollListener extends RecyclerView.OnScrollListener {

    private final int divisor;
    private int scrolledDistance;
    private int pageHeight;
    private int lastPage;

    protected PagedScrollListener() {
        this(1);
    }

    protected PagedScrollListener(int divisor) {
        super();
        this.divisor = divisor;
    }

    // The first call only records the current offset; later calls add dy and report each page boundary crossed.
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pageHeight == 0) pageHeight = computePageHeight(divisor, recyclerView.getResources());
        if (scrolledDistance == 0) scrolledDistance = recyclerView.computeVerticalScrollOffset();
        else {
            // Integer division truncates toward zero, so with 321 px pages every distance from
            // -320 to 320 is page 0.
            int numPages = (scrolledDistance += dy) / pageHeight;
            if (numPages != lastPage) {
                lastPage = numPages;
                onPageChanged(recyclerView, dx, dy);
            }
        }
    }

    // A page is about a sixth of the screen height, split by the divisor.
    public static int computePageHeight(int divisor, Resources resources) {
        // Example: heightPixels 1920 rounds to 321; divisor 2 gives 160.
        return Math.round(resources.getDisplayMetrics().heightPixels * 0.16722408f) / divisor;
    }

    protected abstract void onPageChanged(RecyclerView recyclerView, int dx, int dy);
}
