package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class RawResources {
    public static int commentSound = 2131689472;
    public static int defaultSound = 2131689473;
    public static int doneAnimation = 2131689475;
    public static int friendSound = 2131689476;
    public static int likeSound = 2131689477;
    public static int manualPostSound = 2131689479;
    public static int messagingSound = 2131689480;
    public static int successAnimation = 2131689481;
}
