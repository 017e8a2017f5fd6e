package resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class ColorIds {
    public static int TAB_TEXT = 2131100352;
    public static int labelUnselected = 2131100371;
}
