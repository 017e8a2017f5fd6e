package ui.friendlist;

import java.util.List;

import qm.h_2;
import qm.p_2;

import sections.ListItem;

/**
 * One horizontal section of friends or threads, with an optional title.
 */
public final class BundleItem implements ListItem {
    private final List items;
    private final String title;
    private final BundleType type;

    /**
     * bindBundle switches on the ordinal (0 MyFriends, 1 MutualFriends, 2 SharedThreads), so
     * reordering these changes behaviour.
     */
    public static enum BundleType {
        MyFriends,
        MutualFriends,
        SharedThreads;

        private static final jm.a_2 $ENTRIES = jm.b_2.a(values());

        public static jm.a_2 getEntries() {
            return $ENTRIES;
        }
    }

    public BundleItem(List items, String title, BundleType type) {
        p_2.g(items, "items");
        p_2.g(type, "type");
        this.items = items;
        this.title = title;
        this.type = type;
    }

    @Override
    public Long getId() {
        // Every bundle shares id -34. The diff therefore treats any two bundles as the same item
        // and tells them apart only by equals.
        return -34L;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final BundleType getType() {
        return this.type;
    }

    /**
     * Consistent with equals; a null title hashes as 0.
     */
    public int hashCode() {
        int hashCode = this.items.hashCode() * 31;
        String str = this.title;
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.type.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BundleItem)) {
            return false;
        }
        BundleItem bundleItem = (BundleItem) obj;
        if (!p_2.b(this.items, bundleItem.items)) {
            return false;
        }
        if (!p_2.b(this.title, bundleItem.title)) {
            return false;
        }
        return this.type == bundleItem.type;
    }

    public String toString() {
        List list = this.items;
        String str = this.title;
        BundleType bundleType = this.type;
        return "BundleItem(items=" + list + ", title=" + str + ", type=" + bundleType + ")";
    }

    /**
     * Mask bit 2 drops the title to null, which hides the title view.
     */
    public BundleItem(List list, String str, BundleType bundleType, int mask, h_2 defaultConstructorMarker) {
        this(list, (mask & 2) != 0 ? null : str, bundleType);
    }
}
