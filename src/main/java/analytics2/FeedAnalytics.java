/*
 * Logs home feed, thread list and per-thread events through the shared AnalyticsTracker. Thread
 * events carry the thread type as a String under Thread_type, so every parameter here becomes a
 * Bundle string in the Firebase backend.
 */
package analytics2;

import org.jetbrains.annotations.NotNull;

public final class FeedAnalytics {
    
    @NotNull
    private final AnalyticsTracker analytics;
    
    public FeedAnalytics(AnalyticsTracker analyticsTracker){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(analyticsTracker, "analytics");
        this.analytics = analyticsTracker;
        
    }
    
    public final void trackAllThreadsScreenOpen(){
        // Both screen-open events send no parameters; mask 2 supplies the empty map in place of
        // the null.
        this.analytics.logEvent(new AnalyticsEvent("All_threads_screen_open",null,2, null));
    
        
        }
    public final void trackHomeFeedScreenOpen(){
        this.analytics.logEvent(new AnalyticsEvent("Home_feed_screen_open",null,2, null));
        
    }
    
    /**
     * Pin, select and unpin share one parameter shape and differ only in the event name.
     */
    public final void trackThreadPin(@NotNull String threadType){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_pin", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Thread_type",threadType))));
        
    
        
        }
   
    public final void trackThreadSelect(@NotNull String threadType){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_select", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Thread_type",threadType))));
        
    
        
        }
      public final void trackThreadUnpin(@NotNull String threadType){
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadType, "threadType");
        this.analytics.logEvent(new AnalyticsEvent("Thread_unpin", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Thread_type",threadType))));
        
    
        
        }
      /**
       * Logs the Thread_feed_screen_open event; the source screen goes under the key "Source",
       * while other trackers use "Source_screen".
       */
      public final void trackPriteNexScreenOpen(@NotNull String threadType, @NotNull String sourceScreen){
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(threadType,"threadType");
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceScreen,"sourceScreen");
        // For example ("private", "Home") gives {Thread_type=private, Source=Home}.
        this.analytics.logEvent(new AnalyticsEvent("Thread_feed_screen_open", kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to("Thread_type",threadType),kotlin.TuplesKt.to("Source",sourceScreen))));
        
    
        
        }
   
    
}
