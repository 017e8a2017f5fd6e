package res;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class Drawables {
    public static int avatarFrame = 2131231905;
    public static int avatarPlaceholder = 2131231906;
}
