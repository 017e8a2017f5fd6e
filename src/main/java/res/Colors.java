package res;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class Colors {
    public static int placeholder = 2131100375;
}
