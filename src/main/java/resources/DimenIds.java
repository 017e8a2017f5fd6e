package resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DimenIds {
    public static int TOOLBAR_ELEVATION = 2131165911;
}
