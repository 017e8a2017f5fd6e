/*
 * Holds the style, theme and text appearance resource ids as static int fields, one per style.
 */
package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class StyleIds {
    /**
     * The fields are not final, so the numbers are read at run time and are not copied into
     * calling code at compile time.
     */
    public static int COMMENT_TEXT_APPEARANCE = 2131755009;
    public static int CONVERSATION_TEXT_APPEARANCE = 2131755010;
    public static int TOOLBAR_STYLE = 2131755011;
    public static int alertDialogTheme = 2131755012;
    public static int confirmDialogTheme = 2131755013;
    public static int countTextAppearance = 2131755014;
    public static int highlightedTextAppearance = 2131755015;
    public static int textAppearance = 2131755016;
    public static int threadTitle = 2131755017;
    public static int threadTitleSelected = 2131755018;
    public static int tipText = 2131755019;
    public static int titleTextAppearance = 2131755020;
}
