/*
 * An immutable list row that holds a bundle's child items, an optional title and a BundleType. It
 * has value equality over those three fields and the same id for every instance.
 */
package ui.friendlist;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import sections.ListItem;

public final class BundleItem implements ListItem {
    private final List items;
    private final String title;
    private final BundleType type;

    /**
     * FriendsBundleAdapter.bindBundle switches on the ordinals 0, 1 and 2, so reordering these
     * constants changes how rows are drawn.
     */
    public static enum BundleType {
        MyFriends,
        MutualFriends,
        SharedThreads;

        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * items and type are checked for null, while title may be null, which hides the title view.
     */
    public BundleItem(List items, String title, BundleType type) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(type, "type");
        this.items = items;
        this.title = title;
        this.type = type;
    }

    /**
     * Every bundle reports -34, so DIFF_CALLBACK treats any two bundles as the same item and then
     * compares them with equals.
     */
    @Override
    public Long getId() {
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
     * This combines items, title (0 when null) and type with the multiplier 31, so it matches
     * equals.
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
        if (!Intrinsics.areEqual(this.items, bundleItem.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, bundleItem.title)) {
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
     * Only mask bit 2 has an effect: it replaces the title with null, while items and type are
     * always passed through.
     */
    public BundleItem(List list, String str, BundleType bundleType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, (mask & 2) != 0 ? null : str, bundleType);
    }
}
