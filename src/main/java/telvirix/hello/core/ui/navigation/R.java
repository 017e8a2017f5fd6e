package telvirix.hello.core.ui.navigation;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class animator {
        public static int onboarding_enter = 2130903040;
        public static int onboarding_exit = 2130903041;
        public static int onboarding_pop_enter = 2130903042;
        public static int onboarding_pop_exit = 2130903043;
    }
    public static final class id {
        public static int navContainer = 2131363278;
    }
}
