/*
 * Contract that each analytics destination implements; CompositeAnalytics forwards every tracking
 * call to two of them, Firebase first.
 */
package analytics2;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnalyticsBackend {

    void setUserInvited(int value);

    void setUserProperties(@NotNull Map<String, String> map);

    void logEvent(@NotNull AnalyticsEvent analyticsEvent);

    void setUserId(@Nullable Long userId);
}
