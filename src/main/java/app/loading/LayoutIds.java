package app.loading;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class LayoutIds {
    public static int imageText = 2131558437;
}
