package res;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class Dimens {
    public static int dimenSmall = 2131165925;
    public static int dimenSpacing = 2131165926;
}
