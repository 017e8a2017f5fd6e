/*
 * Immutable name-and-parameters value that the feature trackers pass through CompositeAnalytics to
 * each backend, where FirebaseAnalyticsBackend turns the parameters into a Bundle. Equality and
 * hashing cover both fields, so two events with the same name and equal maps compare equal.
 */
package analytics2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyticsEvent {

    @NotNull
    private final String name;

    @NotNull
    private final Map<String, Object> params;

    public AnalyticsEvent(@NotNull String event, @NotNull Map<String, Object> params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        this.name = event;
        // The map is kept as passed, without a copy, so later changes the caller makes to it show
        // through getParams.
        this.params = params;
    }

    // Default-argument constructor: bit 2 of the mask replaces params with an empty map
    public AnalyticsEvent(String event, Map params, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Callers pass (name, null, 2, null): mask 2 has bit 2 set, so the null becomes an empty
        // map; without that bit a null map would fail the main constructor's check.
        this(event, (mask & 2) != 0 ? kotlin.collections.MapsKt.emptyMap() : params);
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final Map<String, Object> getParams() {
        return this.params;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, analyticsEvent.name)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.params, analyticsEvent.params);
    }

    public int hashCode() {
        return (this.name.hashCode() * 31) + this.params.hashCode();
    }

    @NotNull
    public String toString() {
        return "AnalyticsEvent(event=" + this.name + ", params=" + this.params + ')';
    }
}
