package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class ColorResources {
    public static int notificationLightColor = 2131100374;
    public static int progressActive = 2131100376;
    public static int progressCancelling = 2131100377;
    public static int textColor = 2131100385;
}
