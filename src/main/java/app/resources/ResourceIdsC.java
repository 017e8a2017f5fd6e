/*
 * Table of mutable static int resource ids: one layoutId, numbered dimenId entries, then named
 * sizes and offsets. Values rise strictly in declaration order.
 */
package app.resources;

/**
 * Public non-final static fields, so an assignment anywhere changes what every later read returns.
 */
public abstract class ResourceIdsC {
  public static int layoutId = 2131165270;

  public static int dimenId2 = 2131165272;

  public static int dimenId3 = 2131165289;

  public static int dimenId4 = 2131165290;

  public static int dimenId5 = 2131165292;

  public static int dimenId6 = 2131165300;

  public static int dimenId7 = 2131165301;

  public static int dimenId8 = 2131165401;

  public static int dimenId9 = 2131165410;

  public static int dimenId10 = 2131165415;

  public static int dimenId11 = 2131165416;

  public static int dimenId12 = 2131165584;

  public static int dimenId13 = 2131165594;

  public static int dimenId14 = 2131165637;

  public static int dimenId15 = 2131165863;

  public static int dimenId16 = 2131165866;

  public static int dimenId17 = 2131165871;

  public static int dimenId18 = 2131165872;

  public static int dimenId19 = 2131165898;

  public static int dimenId20 = 2131165903;

  public static int dimenId21 = 2131165904;

  public static int dimenId22 = 2131165907;

  public static int dimenId23 = 2131165908;

  public static int dimenId24 = 2131165909;

  public static int dimenId25 = 2131165910;

  public static int avatarOverlap = 2131165913;

  /**
   * Shares its name with a field in ResourceIdsB that has another value; refer to it as
   * ResourceIdsC.avatarPlaceholder to get this one.
   */
  public static int avatarPlaceholder = 2131165914;

  public static int avatarSize = 2131165916;

  public static int back_button_margin = 2131165918;

  public static int ctaLevelIndent = 2131165923;

  public static int mentionsOffset = 2131165928;

  public static int postButtonTopMargin = 2131165929;

  public static int postImageSize = 2131165930;

  public static int refreshIndicatorOffset = 2131165932;

  public static int thumbnailSize = 2131165935;
}
