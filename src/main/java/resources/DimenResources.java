package resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class DimenResources {
    public static int avatarRadius = 2131165915;
}
