/*
 * Logs in-app browser open and close events through the shared AnalyticsTracker; trackInfoOpened
 * reuses the open event with a fixed URL type.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrowserAnalytics {
    
    @NotNull
    private final AnalyticsTracker analytics;
    
    public BrowserAnalytics (AnalyticsTracker analyticsTracker){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
        
    }
    
    public final void trackInAppBrowserScreenClose(){
        // Mask 2 makes the parameter map empty, so only the event name is sent.
        this.analytics.logEvent(new AnalyticsEvent("In_app_browser_screen_close", null,2, null));
        
    
        
        }
        
    public final void trackInAppBrowserScreenOpen(@NotNull String sourceScreen, @Nullable String urlType){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen,"sourceScreen");
        // A null urlType is sent as "website", so URL_type is never null; for example ("Chat",
        // null) gives {Source_screen=Chat, URL_type=website}.
        this.analytics.logEvent(new AnalyticsEvent("In_app_browser_screen_open",kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Source_screen",sourceScreen), kotlin.TuplesKt.to("URL_type", urlType==null?"website":urlType))));
        
    }
    

    /** The settings screen's info link, opened in the in-app browser. */
    public final void trackInfoOpened(@NotNull String sourceScreen) {
        trackInAppBrowserScreenOpen(sourceScreen, "info");
    }
}
