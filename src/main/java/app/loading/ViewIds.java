package app.loading;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class ViewIds {
    public static int image = 2131363212;
    public static int text = 2131363421;
}
