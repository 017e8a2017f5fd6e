package app;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class drawable {
        public static int group_info_contacts_background = 2131231929;
        public static int group_info_contacts_friends_background = 2131231930;
    }
    public static final class id {
        public static int actionIcon = 2131363044;
        public static int animation = 2131363049;
        public static int avatar = 2131363055;
        public static int backIcon = 2131363061;
        public static int bottomDivider = 2131363067;
        public static int contentImage = 2131363119;
        public static int contentLayout = 2131363120;
        public static int contentText = 2131363121;
        public static int divider1 = 2131363137;
        public static int divider2 = 2131363138;
        public static int divider3 = 2131363139;
        public static int divider4 = 2131363140;
        public static int divider5 = 2131363141;
        public static int divider6 = 2131363142;
        public static int endIcon = 2131363153;
        public static int footerSpace = 2131363176;
        public static int footerText = 2131363177;
        public static int fragmentContainer = 2131363186;
        public static int frame = 2131363187;
        public static int gridImage = 2131363190;
        public static int headerText = 2131363204;
        public static int icon = 2131363210;
        public static int input = 2131363222;
        public static int label = 2131363232;
        public static int list = 2131363237;
        public static int membersAvatars = 2131363269;
        public static int message = 2131363271;
        public static int officialTitle = 2131363284;
        public static int overlayContainer = 2131363293;
        public static int pager = 2131363296;
        public static int pagerBackground = 2131363297;
        public static int primaryButton = 2131363313;
        public static int progress = 2131363325;
        public static int reactionButton = 2131363329;
        public static int reactionCounter = 2131363332;
        public static int reactionDivider = 2131363334;
        public static int reactionIcon = 2131363335;
        public static int reactionSpace = 2131363336;
        public static int reactionsLayout = 2131363337;
        public static int roundedContainer = 2131363350;
        public static int secondaryButton = 2131363376;
        public static int startIcon = 2131363400;
        public static int threadDivider = 2131363429;
        public static int threadSubtitle = 2131363432;
        public static int title = 2131363438;
        public static int titleSpace = 2131363439;
        public static int toolbar = 2131363443;
        public static int tooltip = 2131363451;
        public static int topSpace = 2131363454;
    }
    public static final class layout {
        public static int animated_avatar = 2131558405;
        public static int avatar_row = 2131558409;
        public static int feed_list = 2131558420;
        public static int reaction_card = 2131558472;
        public static int spaced_title = 2131558490;
        public static int text_only = 2131558495;
        public static int tooltip_screen = 2131558498;
        public static int view_pager_screen = 2131558500;
    }
    public static final class plurals {
        public static int pluralMembers = 2131623940;
    }
    public static final class string {
        public static int common_nps_page = 2131820774;
        public static int common_participants = 2131820775;
        public static int common_you = 2131820776;
        public static int contacts_people_creator_header = 2131820778;
        public static int locked = 2131820876;
        public static int unlocked = 2131821051;
    }
}
