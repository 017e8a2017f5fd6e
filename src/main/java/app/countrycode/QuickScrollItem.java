/*
 * Immutable list item holding one character, shown as a label by QuickScrollDelegate.
 */
package app.countrycode;

import sections.ListItem;

public final class QuickScrollItem implements ListItem {
    private final char title;

    public QuickScrollItem(char title) {
        this.title = title;
    }

    @Override
    public Long getId() {
        return null; // no id of its own: the list tells letters apart by equals
    }

    public final char getTitle() {
        return this.title;
    }

    /**
     * Two items are equal exactly when their characters match, and hashCode is built from the same
     * char, so duplicate letters compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuickScrollItem)) {
            return false;
        }
        QuickScrollItem quickScrollItem = (QuickScrollItem)other;
        return this.title == quickScrollItem.title;
    }

    @Override
    public int hashCode() {
        return Character.hashCode(this.title);
    }

    @Override
    public String toString() {
        return "QuickScrollItem(title=" + this.title + ")";
    }
}
