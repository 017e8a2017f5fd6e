/*
 * Table of mutable static int resource ids: one drawableId, numbered stringId entries, then
 * descriptively named entries. Values rise strictly in declaration order, with no repeats.
 */
package app.resources;

/**
 * The fields are public, static and not final, so any code can reassign them at runtime and later
 * reads see the new value. They are not compile-time constants, so they cannot serve as switch
 * case labels.
 */
public abstract class ResourceIdsB {
  /**
   * Each name maps to a distinct id because no value repeats anywhere in this table.
   */
  public static int drawableId = 2131099691;

  public static int stringId2 = 2131099692;

  public static int stringId3 = 2131099713;

  public static int stringId4 = 2131099719;

  public static int stringId5 = 2131099720;

  public static int stringId6 = 2131099788;

  public static int stringId7 = 2131099796;

  public static int stringId8 = 2131099797;

  public static int stringId9 = 2131099798;

  public static int stringId10 = 2131099800;

  public static int stringId11 = 2131099801;

  public static int stringId12 = 2131099804;

  public static int stringId13 = 2131099805;

  public static int stringId14 = 2131099808;

  public static int stringId15 = 2131100293;

  public static int stringId16 = 2131100296;

  public static int stringId17 = 2131100297;

  public static int stringId18 = 2131100298;

  public static int stringId19 = 2131100301;

  public static int stringId20 = 2131100314;

  public static int stringId21 = 2131100315;

  public static int stringId22 = 2131100326;

  public static int stringId23 = 2131100327;

  public static int stringId24 = 2131100348;

  public static int stringId25 = 2131100349;

  /**
   * From here on, the names switch from numbered ids to descriptive ones in mixed styles; use each
   * exactly as written.
   */
  public static int LINK_COLOR = 2131100350;

  public static int SEND_DISABLED_COLOR = 2131100351;

  public static int author_name = 2131100353;

  /**
   * ResourceIdsC also declares avatarPlaceholder with a different value, so callers must qualify
   * it by class. Using it unqualified with static imports of both classes would be ambiguous.
   */
  public static int avatarPlaceholder = 2131100354;

  public static int captionLinkColor = 2131100358;

  public static int colorDotFirst = 2131100359;

  public static int colorDotSelected = 2131100360;

  public static int colorDotUnselected = 2131100361;

  public static int defaultTextColor = 2131100366;

  public static int errorTextColor = 2131100367;

  public static int iconDisabled = 2131100369;

  public static int iconEnabled = 2131100370;

  public static int moreCountBackground = 2131100373;

  public static int progressColor = 2131100378;

  public static int secondary_text_on_inverse = 2131100380;

  public static int sentProgressColor = 2131100381;

  public static int successTextColor = 2131100383;

  public static int tertiary_text_on_inverse = 2131100384;

  public static int textDisabled = 2131100386;

  public static int textHint = 2131100387;

  public static int textPrimary = 2131100388;
}
