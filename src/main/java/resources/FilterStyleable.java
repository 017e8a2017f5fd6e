/*
 * Lets code read a view's filter attributes: the array is passed to obtainStyledAttributes, and
 * each index field picks one attribute's slot in the returned TypedArray.
 */
package resources;

// Styleables: int[] of attr ids as aapt sorts them (attrs pinned in res/values/public.xml), index fields into them (fields added by tools/resids.py)
public abstract class FilterStyleable {
    /**
     * Eighteen attr ids whose order fixes the indices below, so adding or reordering an id here
     * shifts every later index.
     */
    public static int[] FilterStyleable = {2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040};
    /**
     * The indices run from 0 to 17, primary before secondary, one per array entry; reading
     * PRIMARY_MAX_AREA gets slot 1, the array's second id.
     */
    public static int PRIMARY_ASPECT_RATIO = 0;
    public static int PRIMARY_MAX_AREA = 1;
    public static int PRIMARY_MAX_HEIGHT = 2;
    public static int PRIMARY_MAX_WIDTH = 3;
    public static int PRIMARY_MIN_AREA = 4;
    public static int PRIMARY_MIN_HEIGHT = 5;
    public static int PRIMARY_MIN_WIDTH = 6;
    public static int PRIMARY_SORT_ASCENDING = 7;
    public static int PRIMARY_SORT_DESCENDING = 8;
    public static int SECONDARY_ASPECT_RATIO = 9;
    public static int SECONDARY_MAX_AREA = 10;
    public static int SECONDARY_MAX_HEIGHT = 11;
    public static int SECONDARY_MAX_WIDTH = 12;
    public static int SECONDARY_MIN_AREA = 13;
    public static int SECONDARY_MIN_HEIGHT = 14;
    public static int SECONDARY_MIN_WIDTH = 15;
    public static int SECONDARY_SORT_ASCENDING = 16;
    public static int SECONDARY_SORT_DESCENDING = 17;
}
