package res;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class color {
        public static int media_placeholder = 2131100372;
        public static int remove_panel_active = 2131100379;
    }
    public static final class dimen {
        public static int avatar_size = 2131165917;
        public static int feed_avatar_size = 2131165927;
        public static int post_button_threshold = 2131165931;
        public static int refresh_progress_offset = 2131165933;
    }
    public static final class drawable {
        public static int avatar_mask = 2131231909;
        public static int avatar_placeholder = 2131231910;
        public static int ic_create_thread = 2131231945;
        public static int ic_create_thread_new = 2131231946;
        public static int remove_panel_active_background = 2131232000;
        public static int remove_panel_background = 2131232001;
    }
    public static final class id {
        public static int stickers_recycler_view = 2131363410;
    }
    public static final class layout {
        public static int bottom_sheet_stickers = 2131558410;
        public static int fragment_main_feed = 2131558421;
    }
    public static final class raw {
        public static int loading = 2131689478;
    }
    public static final class string {
        public static int create_thread_button = 2131820784;
        public static int create_thread_button_new = 2131820785;
        public static int create_thread_tooltip = 2131820786;
        public static int home_feed_title = 2131820848;
        public static int home_feed_tooltip_button = 2131820849;
        public static int invitation_tooltip = 2131820856;
        public static int other_post_text = 2131820910;
        public static int own_post_text = 2131820912;
        public static int own_reply_text = 2131820913;
        public static int permissions_required = 2131820920;
        public static int photo_save_error = 2131820923;
        public static int publish = 2131820948;
        public static int replying_to = 2131820960;
        public static int send = 2131820982;
        public static int thread_tooltip_private = 2131821039;
        public static int thread_tooltip_private_button = 2131821040;
        public static int thread_tooltip_public = 2131821041;
        public static int thread_tooltip_public_button = 2131821042;
        public static int video_save_error = 2131821055;
    }
}
