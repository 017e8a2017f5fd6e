package resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DrawableIds {
    public static int labelSelected = 2131231975;
}
