/*
 * Tab identifiers; getEntries returns one immutable entry list built once from values().
 */
package app.invite;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InviteTab {
    TRUE,
    CONTACTS,
    INVITE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
