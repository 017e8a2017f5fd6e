/*
 * Holds how one tooltip looks and behaves, with one nested subclass per preset layout. Each preset
 * passes fixed values and a bit mask to the masked constructor. That constructor replaces every
 * argument whose bit is set with a default before the private constructor stores the results.
 * Every preset's mask sets bit 16, so autoHide ends true whatever is passed. All fields are final
 * except listener, which callers attach afterwards through setListener.
 */
package telvirix.hello.ui.tooltips;

import kotlin.Pair;

import app.resources.ResourceIds;
import app.resources.StringResources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public abstract class TooltipConfig {

    private final boolean autoHide;
    private final long displayDuration;
    private final int backgroundColor;
    /**
     * Stored and returned as the same array, so a caller that changes its elements changes this
     * config.
     */
    private final String[] avatarUrls;
    private final int titleColor;
    private final String title;
    private final int textColor;
    /**
     * The only mutable field; no constructor sets it, so getListener returns null until
     * setListener is called.
     */
    private Function1 listener;
    private final int descriptionColor;
    private final String description;
    private final String link;
    private final Pair gradientPosition;
    private final Pair tipPosition;
    private final float gradientAngle;
    private final TooltipView.Placement placement;

    /**
     * Stores values exactly as given; every preset reaches it through the masked constructor,
     * after its defaults are applied.
     */
    private TooltipConfig(Pair gradientPosition, Pair tipPosition, TooltipView.Placement placement, 
                          float gradientAngle, 
                          boolean autoHide,
                          long displayDuration,
                          int backgroundColor,
                          String[] avatarUrls,
                          int textColor,
                          String title, 
                          int titleColor,
                          String description, 
                          int descriptionColor,
                          String link) {
        this.gradientPosition = gradientPosition;
        this.tipPosition = tipPosition;
        this.placement = placement;
        this.gradientAngle = gradientAngle;
        this.autoHide = autoHide;
        this.displayDuration = displayDuration;
        this.backgroundColor = backgroundColor;
        this.avatarUrls = avatarUrls;
        this.textColor = textColor;
        this.title = title;
        this.titleColor = titleColor;
        this.description = description;
        this.descriptionColor = descriptionColor;
        this.link = link;
    }

    /**
     * The marker argument is ignored; this is the overload the masked constructor calls with null
     * to reach the private one.
     */
    public TooltipConfig(Pair gradientPosition, Pair tipPosition, TooltipView.Placement placement, 
                         float gradientAngle, boolean autoHide, long displayDuration, 
                         int backgroundColor, String[] avatarUrls, int textColor, String title, 
                         int titleColor, String description, int descriptionColor, String link, 
                         DefaultConstructorMarker constructorMarker) {
        this(gradientPosition, tipPosition, placement, gradientAngle, autoHide, displayDuration,
                backgroundColor, avatarUrls, textColor, title, titleColor, description, descriptionColor, link);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public TooltipConfig(Pair gradientPosition, Pair tipPosition, TooltipView.Placement placement, 
                         float gradientAngle, boolean autoHide, long displayDuration, 
                         int backgroundColor, String[] avatarUrls, int textColor, String title, 
                         int titleColor, String description, int descriptionColor, String link, 
                         int mask, DefaultConstructorMarker constructorMarker) {
            // Only bits 16 through 8192 are tested, so gradientPosition, tipPosition, placement
            // and gradientAngle always keep the passed values. Example: mask 48 (16+32) makes
            // autoHide true and displayDuration 8810, and keeps every other argument.
            this(gradientPosition, tipPosition, placement, gradientAngle,
                    (mask & 16) != 0 ? true :autoHide, (mask & 32) != 0 ? 8810L : displayDuration, 
                    (mask & 64) != 0 ? android.R.color.transparent : backgroundColor, (mask & 128) != 0 ? null : avatarUrls, 
                    (mask & 256) != 0 ? StringResources.C_TEXT_PRIMARY :textColor, (mask & 512) != 0 ? null : title,
                    (mask & 1024) != 0 ? StringResources.C_TEXT_PRIMARY : titleColor, (mask & 2048) != 0 ? null : description,
                    (mask & 4096) != 0 ? StringResources.C_TEXT_PRIMARY :descriptionColor, (mask & 8192) != 0 ? null : link,
                    (DefaultConstructorMarker)null);
    }



    public final boolean isAutoHide() {
        return this.autoHide;
    }

    public final long getDisplayDuration() {
        return this.displayDuration;
    }


    public final String[] getAvatarUrls() {
        return this.avatarUrls;
    }


    public final TooltipView.Placement getPlacement() {
        return this.placement;
    }


    public final int getDescriptionColor() {
        return this.descriptionColor;
    }


    public final String getLink() {
        return this.link;
    }


    public final Pair getGradientPosition() {
        return this.gradientPosition;
    }


    public final float getGradientAngle() {
        return this.gradientAngle;
    }

    public final Function1 getListener() {
        return this.listener;
    }


    public final Pair getTipPosition() {
        return this.tipPosition;
    }


    public final int getTitleColor() {
        return this.titleColor;
    }


    public final String getDescription() {
        return this.description;
    }


    public final int getBackgroundColor() {
        return this.backgroundColor;
    }


    public final int getTextColor() {
        return this.textColor;
    }


    public final String getTitle() {
        return this.title;
    }


    public final void setListener(Function1 listener) {
        this.listener = listener;
    }

    public static final class TopLeftVerticalTooltip extends TooltipConfig {
      public TopLeftVerticalTooltip(Pair gradientPosition, 
                                    Pair tipPosition, 
                                    String tip, 
                                    int descriptionColor, 
                                    int backgroundColor, 
                                    int mask, 
                                    DefaultConstructorMarker constructorMarker) {
          // Only bits 8 and 16 are read: bit 8 defaults descriptionColor and bit 16 defaults
          // backgroundColor. Mask 24 gives both defaults, and mask 0 keeps both given colors.
          this(gradientPosition, tipPosition, tip, (mask & 8) != 0 ? StringResources.TOP_LEFT_VERTICAL_DESCRIPTION_COLOR : descriptionColor, 
                  (mask & 16) != 0 ? ResourceIds.TOOLTIP_BACKGROUND_COLOR : backgroundColor);
      }

      public TopLeftVerticalTooltip(Pair gradientPosition, 
                                    Pair tipPosition, 
                                    String tip, 
                                    int descriptionColor, 
                                    int backgroundColor) {
          // Mask 10160 is 16+32+128+256+512+1024+8192: autoHide becomes true, duration 8810,
          // avatars, title and link null, and text and title colors C_TEXT_PRIMARY. Bits 64, 2048
          // and 4096 are clear, so the given backgroundColor, tip as description, and
          // descriptionColor are kept.
          super(gradientPosition, tipPosition, TooltipView.Placement.TOP_LEFT_VERTICAL, 80.0F, 
                  false, 0, backgroundColor, null, 0, null, 0,
                  tip, descriptionColor, null, 10160, null);
          Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
          Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
          Intrinsics.checkNotNullParameter(tip, "tip");
      }

    }

    public static final class TopLeftTooltip extends TooltipConfig {

        public TopLeftTooltip(Pair gradientPosition, Pair tipPosition, float gradientAngle) {
            // Mask 11184 is 16+32+128+256+512+2048+8192, so autoHide becomes true and duration
            // 8810. Bits 64, 1024 and 4096 are clear, so the fixed background,
            // TOP_LEFT_TITLE_COLOR and TOP_LEFT_DESCRIPTION_COLOR are kept. This is the only
            // preset that takes gradientAngle from the caller.
            super(gradientPosition, tipPosition, TooltipView.Placement.TOP_LEFT, gradientAngle,
                    false, 0L, ResourceIds.TOOLTIP_BACKGROUND_COLOR, null, 0, null, StringResources.TOP_LEFT_TITLE_COLOR, null,
                    StringResources.TOP_LEFT_DESCRIPTION_COLOR, null, 11184, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");


        }
    }

    public static final class BottomCenterTooltip extends TooltipConfig {
        public BottomCenterTooltip(Pair gradientPosition, Pair tipPosition) {
            // Of the tested bits, mask 15312 leaves only 32 and 1024 clear, so duration stays 6000
            // and BOTTOM_CENTER_TITLE_COLOR is kept. The background becomes transparent, text and
            // description colors C_TEXT_PRIMARY, and title, description, avatars and link null.
            super(gradientPosition, tipPosition, TooltipView.Placement.BOTTOM_CENTER, 270.0F,
                    false, 6000L, 0, null, 0, null, StringResources.BOTTOM_CENTER_TITLE_COLOR, 
                    null, 0, null, 15312, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
        }
    }

    public static final class BottomCenterLinkTooltip extends TooltipConfig {
        public BottomCenterLinkTooltip(Pair gradientPosition, Pair tipPosition) {
            // Mask 11216 is 15312 minus 4096, so this matches BottomCenterTooltip except that
            // descriptionColor keeps BOTTOM_CENTER_LINK_DESCRIPTION_COLOR and the title color
            // constant differs.
            super(gradientPosition, tipPosition, TooltipView.Placement.BOTTOM_CENTER, 270.0F, 
                    false, 6000L, 0, null, 0, null,
                    StringResources.BOTTOM_CENTER_LINK_TITLE_COLOR, null, StringResources.BOTTOM_CENTER_LINK_DESCRIPTION_COLOR, null, 11216, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
        }
    }

    public static final class BottomRightDescriptionTooltip extends TooltipConfig {
        public BottomRightDescriptionTooltip(Pair gradientPosition, Pair tipPosition, String desc) {
            // Mask 7920 leaves bits 256 and 8192 clear, so BOTTOM_RIGHT_TEXT_COLOR and the link
            // slot are kept. desc is passed in the link position, so getLink returns it and
            // getDescription returns null. Duration defaults to 8810.
            super(gradientPosition, tipPosition, TooltipView.Placement.BOTTOM_RIGHT, 60.0F, 
                    false, 0, 0, null, StringResources.BOTTOM_RIGHT_TEXT_COLOR, null, 0, 
                    null, 0, desc, 7920, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
            Intrinsics.checkNotNullParameter(desc, "desc");

        }
    }

    public static final class BottomRightTooltip extends TooltipConfig {
        public BottomRightTooltip(Pair gradientPosition, Pair tipPosition) {
         // Mask 12016 leaves bits 256 and 4096 clear, so it keeps BOTTOM_RIGHT_TEXT_COLOR and
         // BOTTOM_RIGHT_DESCRIPTION_COLOR. Title, description and link all become null, and the
         // duration is 8810.
         super(gradientPosition, tipPosition, TooltipView.Placement.BOTTOM_RIGHT, 60.0F,
                 false, 0, 0, null, StringResources.BOTTOM_RIGHT_TEXT_COLOR,
                 null, 0, null, StringResources.BOTTOM_RIGHT_DESCRIPTION_COLOR, null, 12016, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
        }
    }

    public static final class TopLeftTitledTooltip extends TooltipConfig {
        public TopLeftTitledTooltip(Pair gradientPosition, Pair tipPosition, String title, String desc) {
            // Mask 7664 leaves bits 512 and 8192 clear, so title and desc are kept, with desc
            // again in the link position. Text, title and description colors become
            // C_TEXT_PRIMARY, the background transparent, and the duration 8810.
            super(gradientPosition, tipPosition, TooltipView.Placement.TOP_LEFT, 28.0F, 
                    false, 0, 0, null, 0, title, 0, 
                    null, 0, desc, 7664, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "desc");

        }

    }

    public static final class TopLeftAvatarsTooltip extends TooltipConfig {

        public TopLeftAvatarsTooltip(Pair gradientPosition, Pair tipPosition, String[] avatarThumbnailUrls) {
            // Mask 11120 leaves bits 128, 1024 and 4096 clear, keeping the URL array, the
            // count-based title color and AVATARS_DESCRIPTION_COLOR. Three URLs give
            // MULTIPLE_AVATARS_TITLE_COLOR; one or zero give SINGLE_AVATAR_TITLE_COLOR. length is
            // read inside the super call, before the checks below, so a null array throws
            // NullPointerException there rather than the named check.
            super(gradientPosition, tipPosition, TooltipView.Placement.TOP_LEFT, 60.0F, false, 0, 0, 
                    avatarThumbnailUrls, 0, null, (avatarThumbnailUrls.length > 1) ? StringResources.MULTIPLE_AVATARS_TITLE_COLOR : StringResources.SINGLE_AVATAR_TITLE_COLOR,
                    null, StringResources.AVATARS_DESCRIPTION_COLOR, null, 11120, null);
            Intrinsics.checkNotNullParameter(gradientPosition, "gradientPosition");
            Intrinsics.checkNotNullParameter(tipPosition, "tipPosition");
            Intrinsics.checkNotNullParameter(avatarThumbnailUrls, "avatarThumbnailUrls");

        }
    }
}
