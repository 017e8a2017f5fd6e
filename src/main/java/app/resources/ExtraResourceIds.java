/*
 * Holds five public static int fields with fixed raw values and no methods; callers only read
 * them, and the fields are not final.
 */
package app.resources;

// Android resource ids as raw values
public abstract class ExtraResourceIds {
    public static int resourceIdExtraA = 2131296257;
    public static int resourceIdExtraB = 2131296260;
    public static int resourceIdExtraC = 2131296261;
    public static int header_font = 2131296263;
    public static int moreCountFont = 2131296265;
}
