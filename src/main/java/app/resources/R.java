package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class R {
    public static final class color {
        public static int black = 2131100355;
        public static int color_control_error = 2131100362;
        public static int color_control_success = 2131100363;
        public static int color_profile_nickname_hint = 2131100364;
        public static int shape_rounded_rectangle = 2131100382;
        public static int white = 2131100389;
    }
    public static final class dimen {
        public static int appBarElevation = 2131165912;
        public static int curator_sticker_container_side_size = 2131165924;
        public static int small_margin = 2131165934;
    }
    public static final class drawable {
        public static int app_ico_logo_green = 2131231901;
        public static int avatar_background = 2131231907;
        public static int avatar_error = 2131231908;
        public static int avatar_placeholder = 2131231910;
        public static int consultation = 2131231922;
        public static int ic_changes_off = 2131231940;
        public static int ic_changes_on = 2131231941;
        public static int ic_profile_delete_info_1 = 2131231953;
        public static int ic_profile_delete_info_2 = 2131231954;
        public static int ic_profile_delete_info_3 = 2131231955;
        public static int ic_status_reach_out = 2131231962;
        public static int ic_add_photo = 2131232048;
    }
    public static final class id {
        public static int addCommentGroup = 2131363047;
        public static int addCommentTextView = 2131363048;
        public static int authorTextView = 2131363054;
        public static int avatar = 2131363055;
        public static int avatarImageView = 2131363057;
        public static int commentAvatarView = 2131363103;
        public static int commentsLayout = 2131363107;
        public static int content = 2131363117;
        public static int contentTextView = 2131363122;
        public static int divider = 2131363136;
        public static int headerLayout = 2131363199;
        public static int image = 2131363212;
        public static int mediaContainer = 2131363260;
        public static int optionsButton = 2131363291;
        public static int postReactionPanelView = 2131363312;
        public static int reaction = 2131363328;
        public static int reactionButton = 2131363329;
        public static int reactionButtonArea = 2131363330;
        public static int reactionCounterView = 2131363333;
        public static int rootFeedItemLayout = 2131363348;
        public static int space = 2131363398;
        public static int status = 2131363402;
        public static int subtitleTextView = 2131363413;
        public static int timeTextView = 2131363437;
        public static int title = 2131363438;
        public static int badgeView = 2131363559;
        public static int captionTextView = 2131363560;
        public static int checkBox = 2131363097;
        public static int contentLayout = 2131363120;
        public static int creatorView = 2131363550;
        public static int dateTextView = 2131363132;
        public static int lockIcon = 2131363551;
        public static int mediaSpace = 2131363264;
        public static int membersCountView = 2131363552;
        public static int privateImageView = 2131363553;
        public static int sharedAvatarImageView = 2131363554;
        public static int textCta = 2131363555;
        public static int textRemainingCount = 2131363556;
        public static int textView = 2131363557;
        public static int titleView = 2131363441;
        public static int topBarView = 2131363542;
        public static int viewMoreText = 2131363558;
    }
    public static final class layout {
        public static int in_app_notification = 2131558438;
        public static int media_editor_color_picker = 2131558456;
        public static int item_cta = 2131558532;
        public static int item_feed_post = 2131558511;
        public static int item_placeholder = 2131558512;
        public static int item_post = 2131558513;
        public static int item_remaining_replies = 2131558514;
        public static int item_shared_post = 2131558515;
        public static int item_shimmer = 2131558516;
        public static int item_thread = 2131558517;
    }
    public static final class plurals {
        public static int profile_cooldown_hint = 2131623942;
    }
    public static final class raw {
        public static int default_notification = 2131689474;
    }
    public static final class string {
        public static int block_user_confirm = 2131820755;
        public static int block_user_message = 2131820756;
        public static int block_user_title = 2131820757;
        public static int cancel = 2131820762;
        public static int more_content = 2131820888;
        public static int mutual_friends_title = 2131820889;
        public static int profile_confirmation_back = 2131820936;
        public static int profile_confirmation_confirm = 2131820937;
        public static int profile_confirmation_message = 2131820938;
        public static int profile_delete_confirm = 2131820939;
        public static int profile_delete_info_1 = 2131820940;
        public static int profile_delete_info_2 = 2131820941;
        public static int profile_delete_info_3 = 2131820942;
        public static int profile_delete_title = 2131820943;
        public static int profile_nickname_edit_already_string = 2131820944;
        public static int profile_nickname_edit_success_string = 2131820945;
        public static int profile_nickname_name_title = 2131820946;
        public static int report_hide_comment = 2131820967;
        public static int report_hide_person = 2131820968;
        public static int report_hide_post = 2131820969;
        public static int report_hide_reply = 2131820970;
        public static int report_sent_close = 2131820971;
        public static int report_sent_comment_title = 2131820972;
        public static int report_sent_message = 2131820973;
        public static int report_sent_person_title = 2131820974;
        public static int report_sent_post_title = 2131820975;
        public static int report_sent_reply_title = 2131820976;
        public static int resource_dialog_action = 2131820977;
        public static int resource_dialog_message = 2131820978;
        public static int resource_dialog_title = 2131820979;
        public static int thread_description_action = 2131821037;
        public static int unfollow_title = 2131821050;
    }
    public static final class styleable {
        public static int[] ReactionStyleableAttrs = {2130772030};
        public static int ReactionStyleableAttrs_rsa_selectedItem = 0;
    }
}
