package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DimenResources {
    public static int layoutId = 2131165270;
    public static int thumbnailSize = 2131165935;
}
