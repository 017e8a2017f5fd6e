package analytics2;

/**
 * Each get() returns a new FeedAnalytics. The provider must yield an AnalyticsTracker, or the cast
 * throws.
 */
public final class FeedAnalyticsFactory implements ed.e_2{
    private final bm.a_2 provider;
    
    
    public FeedAnalyticsFactory(bm.a_2 dependencyProvider){
        this.provider=dependencyProvider;
        
    }
    
    public static FeedAnalyticsFactory create(bm.a_2 dependencyProvider){
        return new FeedAnalyticsFactory(dependencyProvider);
        
    }
    
    public static FeedAnalytics newInstance(AnalyticsTracker analyticsTracker){
        return new FeedAnalytics(analyticsTracker);
        
    }
    
    @Override
    public FeedAnalytics get(){
        return newInstance((AnalyticsTracker) this.provider.get());
        
    }
}
