package ui;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class style {
        public static int BottomSheetDialogTheme = 2131755008;
    }
}
