package tooltips;

import telvirix.hello.ui.tooltips.TooltipConfig;

/**
 * TooltipSequence holds its host only through a WeakReference, so an implementation can be
 * collected in the middle of a sequence.
 */
public interface TooltipHost {

    void dismissAll();

    void setEnabled(boolean value);

    void showTooltip(TooltipConfig config);

    /** setEnabled under the name the feed screens use. */
    default void setNavigationEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
