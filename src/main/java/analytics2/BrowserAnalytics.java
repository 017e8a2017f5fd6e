package analytics2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrowserAnalytics {
    
    @NotNull
    private final AnalyticsTracker analytics;
    
    public BrowserAnalytics (AnalyticsTracker analyticsTracker){
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
        
    }
    
    public final void trackInAppBrowserScreenClose(){
        // The close event carries no params, not even a source screen.
        this.analytics.logEvent(new AnalyticsEvent("In_app_browser_screen_close", null,2, null));
        
    
        
        }
        
    public final void trackInAppBrowserScreenOpen(@NotNull String sourceScreen, @Nullable String urlType){
        qm.p_2.g(sourceScreen,"sourceScreen");
        // A null urlType is reported as "website", so URL_type is always present; sourceScreen is
        // required.
        this.analytics.logEvent(new AnalyticsEvent("In_app_browser_screen_open",em.k0_2.i(dm.u_2.a("Source_screen",sourceScreen), dm.u_2.a("URL_type", urlType==null?"website":urlType))));
        
    }
    
}
