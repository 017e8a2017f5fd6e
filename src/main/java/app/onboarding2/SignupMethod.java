/*
 * getEntries returns both constants as a list built once from values(), in declaration order with
 * PHONE first.
 */
package app.onboarding2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for phone/email selection
public enum SignupMethod {
    PHONE,
    EMAIL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
