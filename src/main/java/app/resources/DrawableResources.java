package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DrawableResources {
    public static int ic_copy = 2131231944;
    public static int ic_share_other = 2131231957;
}
