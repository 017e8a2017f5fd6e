/*
 * Single stateless list item whose id is one fixed constant.
 */
package app.ui.adapter;

import sections.ListItem;

public final class UnsetItemId implements ListItem {
    public static final UnsetItemId INSTANCE = new UnsetItemId();

    private UnsetItemId() {
    }

    @Override
    public Long getId() {
        return -38L;
    }
}
