package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class FontResources {
    public static int overlayFont = 2131296266;
}
