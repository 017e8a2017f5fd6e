/*
 * Dagger factory that returns a new FeedAnalytics on each get, wired to the AnalyticsTracker from
 * its single provider.
 */
package analytics2;

public final class FeedAnalyticsFactory implements dagger.internal.Factory{
    private final javax.inject.Provider provider;
    
    
    public FeedAnalyticsFactory(javax.inject.Provider dependencyProvider){
        this.provider=dependencyProvider;
        
    }
    
    public static FeedAnalyticsFactory create(javax.inject.Provider dependencyProvider){
        return new FeedAnalyticsFactory(dependencyProvider);
        
    }
    
    public static FeedAnalytics newInstance(AnalyticsTracker analyticsTracker){
        return new FeedAnalytics(analyticsTracker);
        
    }
    
    @Override
    public FeedAnalytics get(){
        // The cast throws ClassCastException if the provider holds anything other than an
        // AnalyticsTracker.
        return newInstance((AnalyticsTracker) this.provider.get());
        
    }
}
