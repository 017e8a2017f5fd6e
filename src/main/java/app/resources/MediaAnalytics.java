package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class MediaAnalytics {
    public static int code_input_disabled_text = 2131100390;
    public static int mix_base_color = 2131100391;
}
