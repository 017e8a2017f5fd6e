/*
 * Represents a feed screen's content as either loading, held as one shared Loading instance, or
 * loaded Content wrapping a list of items. Content compares, hashes and prints by its list, so two
 * Content states with equal lists are equal.
 */
package activityfeed;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContentState {
    private ContentState() {}

    public ContentState(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class Loading extends ContentState {
        public static final Loading instance;

        private Loading() {
            super(null);
        }

        static {
            // Built once in the static initializer; the constructor is private, so callers reuse
            // instance and can compare it by identity.
            instance = new Loading();
        }
    }


    public static final class Content extends ContentState {
        private final List items;

        public Content(List items) {
            super(null);
            // A null list throws here with the name "items", so getItems, hashCode and toString
            // use the list without a null check.
            Intrinsics.checkNotNullParameter(items, "items");
            this.items = items;
        }

        public final List getItems() {
            return this.items;
        }

        public boolean equals(Object other) {
            if (this == other) return true;
            if(!(other instanceof Content)) return false;
            Content content = (Content)other;
            if(!Intrinsics.areEqual(this.items, content.items)) return false;
            return true;
        }

        public int hashCode(){
            return this.items.hashCode();
        }

        public String toString() {
            return "Content(items=" + this.items + ")";
        }



    }
}
