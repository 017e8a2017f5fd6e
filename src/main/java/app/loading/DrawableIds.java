package app.loading;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DrawableIds {
    public static int postDivider = 2131231994;
}
