/*
 * Immutable list item holding one character, shown as a section header among countries and
 * rendered by HeaderDelegate.
 */
package app.countrycode;

import sections.ListItem;

public final class CountyNameHeaderItem implements ListItem {
    private final char title;

    public CountyNameHeaderItem(char title) {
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
     * Two headers are equal exactly when their characters match, and hashCode uses the same char,
     * so two 'A' headers built separately compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountyNameHeaderItem)) {
            return false;
        }
        CountyNameHeaderItem countyNameHeaderItem = (CountyNameHeaderItem)other;
        return this.title == countyNameHeaderItem.title;
    }

    @Override
    public int hashCode() {
        return Character.hashCode(this.title);
    }

    @Override
    public String toString() {
        return "CountyNameHeaderItem(title=" + this.title + ")";
    }
}
