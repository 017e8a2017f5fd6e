/*
 * Holds raw resource ids for sounds and animations as static int fields; StickersRepository reads
 * its sticker animations from here.
 */
package app.resources;

// Android resource ids as raw values, pinned in res/values/public.xml (fields added by tools/resids.py)
public abstract class RawResources {
    /**
     * The fields are not final, so Java code reads each value at run time instead of inlining it
     * as a compile-time constant.
     */
    public static int commentSound = 2131689472;
    public static int defaultSound = 2131689473;
    public static int doneAnimation = 2131689475;
    public static int friendSound = 2131689476;
    public static int likeSound = 2131689477;
    public static int manualPostSound = 2131689479;
    public static int messagingSound = 2131689480;
    public static int successAnimation = 2131689481;
    public static int stickerAngryAnimation = 2131689482;
    public static int stickerHahaAnimation = 2131689483;
    public static int stickerLikeAnimation = 2131689484;
    public static int stickerLoveAnimation = 2131689485;
    public static int stickerSadAnimation = 2131689486;
    public static int stickerWowAnimation = 2131689487;
}
