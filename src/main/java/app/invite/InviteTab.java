package app.invite;

import jm.a_2;
import jm.b_2;

/**
 * Constant order fixes ordinals and values(); only CONTACTS is accepted by ContactTabAdapter.
 */
public enum InviteTab {
    TRUE,
    CONTACTS,
    INVITE;

    /**
     * Built once from values() at class load.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
