package app.loading;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class FontResources {
    public static int bold = 2131296262;
    public static int medium = 2131296264;
    public static int regular = 2131296267;
    public static int semiBold = 2131296268;
}
