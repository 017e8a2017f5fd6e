/*
 * Holds six immutable display flags for a feed item, and compares and hashes them by value. Two
 * instances with the same flags are therefore interchangeable as map keys or in change checks.
 */
package app.feed2;

public final class FeedOptions {
    private final boolean hideHeader;
    private final boolean hideOptions;
    private final boolean hideThread;
    private final boolean hideComments;
    private final boolean hideAddComment;
    private final boolean fullText;

    public FeedOptions(boolean hideHeader, boolean hideOptions, boolean hideThread, boolean hideComments, boolean hideAddComment, boolean fullText) {
        this.hideHeader = hideHeader;
        this.hideOptions = hideOptions;
        this.hideThread = hideThread;
        this.hideComments = hideComments;
        this.hideAddComment = hideAddComment;
        this.fullText = fullText;
    }

    public final boolean getFullText() {
        return this.fullText;
    }

    public final boolean getHideAddComment() {
        return this.hideAddComment;
    }

    public final boolean getHideComments() {
        return this.hideComments;
    }

    public final boolean getHideHeader() {
        return this.hideHeader;
    }

    public final boolean getHideOptions() {
        return this.hideOptions;
    }

    public final boolean getHideThread() {
        return this.hideThread;
    }

    /**
     * Equal only to another FeedOptions whose six flags all match; the class is final, so no
     * subclass can change that.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedOptions)) {
            return false;
        }
        FeedOptions feedOptions = (FeedOptions) o;
        return this.hideHeader == feedOptions.hideHeader && this.hideOptions == feedOptions.hideOptions && this.hideThread == feedOptions.hideThread && this.hideComments == feedOptions.hideComments && this.hideAddComment == feedOptions.hideAddComment && this.fullText == feedOptions.fullText;
    }

    /**
     * Folds the flags into a base-31 polynomial, hideHeader first. With all flags false the result
     * is 0; with only fullText it is 1, with only hideAddComment 31, and with only hideHeader 31^5
     * = 28629151. Equal objects always hash alike because both methods read the same six fields.
     */
    public int hashCode() {
        int result = this.hideHeader ? 1 : 0;
        result = (result * 31) + (this.hideOptions ? 1 : 0);
        result = (result * 31) + (this.hideThread ? 1 : 0);
        result = (result * 31) + (this.hideComments ? 1 : 0);
        result = (result * 31) + (this.hideAddComment ? 1 : 0);
        return (result * 31) + (this.fullText ? 1 : 0);
    }

    /**
     * Prints all six flags by name, in constructor order.
     */
    public String toString() {
        return "FeedOptions(hideHeader=" + this.hideHeader + ", hideOptions=" + this.hideOptions + ", hideThread=" + this.hideThread + ", hideComments=" + this.hideComments + ", hideAddComment=" + this.hideAddComment + ", fullText=" + this.fullText + ")";
    }
}
