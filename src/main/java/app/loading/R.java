package app.loading;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class dimen {
        public static int bottom_extra_spacing = 2131165919;
        public static int bottom_spacing_base = 2131165920;
        public static int bottom_spacing_default = 2131165921;
    }
    public static final class style {
        public static int BottomSheetDialogTheme = 2131755008;
    }
}
