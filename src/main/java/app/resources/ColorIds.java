package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class ColorIds {
    public static int countTextColor = 2131100365;
}
