/*
 * Shows a list of tooltip configurations one after another on a host and reports the user's
 * answers when the sequence ends. The constructor runs the builder against the new sequence, which
 * adds configs through addTooltip. showSequence gives each config a listener that records its
 * boolean result by index and shows the next config. The last config's listener marks the sequence
 * inactive and calls onFinished with the results and elapsed whole seconds. finish() ends the
 * sequence early, and the active flag lets onFinished fire at most once.
 */
package tooltips;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import telvirix.hello.ui.tooltips.TooltipConfig;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TooltipSequence {
    /**
     * Held weakly so the sequence does not keep the host alive. Each show step checks for null and
     * skips showing when the host has been collected.
     */
    private final WeakReference hostRef;
    private final List tooltips;
    private Function2 onFinished;
    /**
     * Keys are tooltip indexes and values are the Boolean each listener reported. Insertion order
     * follows the order in which answers arrived.
     */
    private final Map results;
    /**
     * Set at construction and reset in showSequence, so the reported duration counts from when
     * showing started.
     */
    private long startTime;
    private boolean active;

    public TooltipSequence(TooltipHost tooltipHost, Function1 builder) {
        Intrinsics.checkNotNullParameter(tooltipHost, "tooltipHost");
        Intrinsics.checkNotNullParameter(builder, "builder");
        hostRef = new WeakReference(tooltipHost);
        tooltips = new ArrayList();
        results = new LinkedHashMap();
        onFinished = NoOpCallback.INSTANCE;
        active = true;
        startTime = System.currentTimeMillis();
        // Runs last so that tooltips and the other fields exist when the builder calls addTooltip
        // on this sequence.
        builder.invoke(this);
    }

    /**
     * Static accessors used by the listener classes inside showSequence to read the sequence's
     * state.
     */
    public static final Function2 getOnFinished(TooltipSequence sequence) {
        return sequence.onFinished;
    }

    public static final List getTooltips(TooltipSequence sequence) {
        return sequence.tooltips;
    }

    public static final long getStartTime(TooltipSequence sequence) {
        return sequence.startTime;
    }

    public static final Map getResults(TooltipSequence sequence) {
        return sequence.results;
    }

    public static final WeakReference getHost(TooltipSequence sequence) {
        return sequence.hostRef;
    }

    public static final boolean isActive(TooltipSequence sequence) {
        return sequence.active;
    }

    public final Function2 getOnFinished() {
        return onFinished;
    }

    public final void setOnFinished(Function2 action) {
        Intrinsics.checkNotNullParameter(action, "action");
        onFinished = action;
    }

    public final void showSequence() {
        startTime = System.currentTimeMillis();
        // getLastIndex is size minus one, so the loop covers every config but the last. With three
        // configs, indexes 0 and 1 get TooltipResultListener and index 2 gets the final listener.
        // At least one config is required, since last() and first() throw NoSuchElementException
        // on an empty list.
        int size = CollectionsKt.getLastIndex(tooltips);
        int i = 0;
        while (i < size) {
            // Copied into a final local so each listener captures its own index.
            final int index = i;
            // Records the result of this tooltip and shows the next one
            final class TooltipResultListener extends Lambda implements Function1 {
                TooltipResultListener() {
                    super(1);
                }

                public final void onResult(boolean bool) {
                    // After finish or the final answer, late results are dropped and nothing more
                    // is shown.
                    if (TooltipSequence.isActive(TooltipSequence.this)) {
                        TooltipSequence.getResults(TooltipSequence.this).put(index, Boolean.valueOf(bool));
                        TooltipHost tooltipHost = (TooltipHost) TooltipSequence.getHost(TooltipSequence.this).get();
                        if (tooltipHost != null) {
                            // index + 1 is always in range because this listener is only set on
                            // configs before the last.
                            tooltipHost.showTooltip((TooltipConfig) TooltipSequence.getTooltips(TooltipSequence.this).get(index + 1));
                        }
                    }
                }

                @Override
                public Object invoke(Object object) {
                    onResult((Boolean) object);
                    return Unit.INSTANCE;
                }
            }
            ((TooltipConfig) tooltips.get(i)).setListener(new TooltipResultListener());
            i++;
        }
        // Records the result of the last tooltip and reports the whole sequence with its duration in seconds
        final class LastTooltipResultListener extends Lambda implements Function1 {
            LastTooltipResultListener() {
                super(1);
            }

            public final void onResult(boolean bool) {
                if (TooltipSequence.isActive(TooltipSequence.this)) {
                    TooltipSequence.getResults(TooltipSequence.this).put(CollectionsKt.getLastIndex(TooltipSequence.getTooltips(TooltipSequence.this)), Boolean.valueOf(bool));
                    // Cleared before the callback, so a finish() call made from onFinished or
                    // afterwards does nothing.
                    TooltipSequence.this.active = false;
                    // Integer division truncates: 2999 ms elapsed is reported as 2 seconds.
                    TooltipSequence.getOnFinished(TooltipSequence.this).invoke(TooltipSequence.getResults(TooltipSequence.this), Integer.valueOf((int) ((System.currentTimeMillis() - TooltipSequence.getStartTime(TooltipSequence.this)) / 1000)));
                }
            }

            @Override
            public Object invoke(Object object) {
                onResult((Boolean) object);
                return Unit.INSTANCE;
            }
        }
        ((TooltipConfig) CollectionsKt.last(tooltips)).setListener(new LastTooltipResultListener());
        // Only the first config is shown here; each later one is shown by the previous config's
        // listener.
        if (active) {
            TooltipHost tooltipHost = (TooltipHost) hostRef.get();
            if (tooltipHost != null) {
                tooltipHost.showTooltip((TooltipConfig) CollectionsKt.first(tooltips));
            }
        }
    }

    /** Ends the sequence (finish under the name the home feed calls when it leaves). */
    public final void dismiss() {
        finish();
    }

    public final void finish() {
        if (!active) {
            return;
        }
        active = false;
        // Results may be partial or empty. If two of four tooltips were answered, the map holds
        // only keys 0 and 1.
        onFinished.invoke(results, Integer.valueOf((int) ((System.currentTimeMillis() - startTime) / 1000)));
    }

    /**
     * Returns this so builder calls can be chained. Configs added after showSequence has run get
     * no listener.
     */
    public final tooltips.TooltipSequence addTooltip(TooltipConfig tooltip) {
        Intrinsics.checkNotNullParameter(tooltip, "tooltip");
        tooltips.add(tooltip);
        return this;
    }
}
