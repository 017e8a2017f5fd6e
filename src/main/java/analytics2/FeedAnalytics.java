package analytics2;

import org.jetbrains.annotations.NotNull;

public final class FeedAnalytics {
    
    @NotNull
    private final AnalyticsTracker analytics;
    
    public FeedAnalytics(AnalyticsTracker analyticsTracker){
        qm.p_2.g(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
        
    }
    
    public final void trackAllThreadsScreenOpen(){
        // Passing null with mask 2 yields an empty params map; every parameterless event here uses
        // the same pattern.
        this.analytics.logEvent(new AnalyticsEvent("All_threads_screen_open",null,2, null));
    
        
        }
    public final void trackHomeFeedScreenOpen(){
        this.analytics.logEvent(new AnalyticsEvent("Home_feed_screen_open",null,2, null));
        
    }
    
    /**
     * Pin, unpin and select all carry the thread type under the same Thread_type key.
     */
    public final void trackThreadPin(@NotNull String threadType){
        qm.p_2.g(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_pin", em.k0_2.e(dm.u_2.a("Thread_type",threadType))));
        
    
        
        }
   
    public final void trackThreadSelect(@NotNull String threadType){
        qm.p_2.g(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_select", em.k0_2.e(dm.u_2.a("Thread_type",threadType))));
        
    
        
        }
      public final void trackThreadUnpin(@NotNull String threadType){
        qm.p_2.g(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_unpin", em.k0_2.e(dm.u_2.a("Thread_type",threadType))));
        
    
        
        }
      public final void trackPriteNexScreenOpen(@NotNull String threadType, @NotNull String sourceScreen){
          qm.p_2.g(threadType,"threadType");
          qm.p_2.g(sourceScreen,"sourceScreen");
        // Here the source screen goes under the key Source, not Source_screen as in the other
        // screen-open events. Changing it changes the reported param name.
        this.analytics.logEvent(new AnalyticsEvent("Thread_feed_screen_open", em.k0_2.i(dm.u_2.a("Thread_type",threadType),dm.u_2.a("Source",sourceScreen))));
        
    
        
        }
   
    
}
