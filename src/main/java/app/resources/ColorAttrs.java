package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class ColorAttrs {
    public static int highlight = 2131100368;
}
