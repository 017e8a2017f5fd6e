package resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class dimen {
        public static int avatar_size = 2131165917;
    }
    public static final class drawable {
        public static int ic_chat_bubble_outline_3dp = 2131231942;
        public static int ic_outline_person_add = 2131231952;
        public static int ic_settings = 2131231956;
        public static int ic_unlock = 2131231963;
        public static int ic_update = 2131231964;
        public static int placeholder3_100dp = 2131231991;
        public static int placeholder_error = 2131231992;
    }
    public static final class plurals {
        public static int threads_count = 2131623944;
    }
    public static final class string {
        public static int nickname_format = 2131820901;
    }
}
