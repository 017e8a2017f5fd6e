package tooltips;

import telvirix.hello.ui.tooltips.TooltipConfig;

/**
 * TooltipSequence holds its host only through a WeakReference, so an implementation can be
 * collected in the middle of a sequence.
 */
public interface TooltipHost {

    void hideTooltip();

    void setTooltipsEnabled(boolean value);

    void showTooltip(TooltipConfig config);
}
