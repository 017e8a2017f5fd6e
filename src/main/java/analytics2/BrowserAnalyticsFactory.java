package analytics2;

/**
 * Each get() returns a new BrowserAnalytics. The provider must yield an AnalyticsTracker, or the
 * cast throws.
 */
public final class BrowserAnalyticsFactory implements ed.e_2{
    private final bm.a_2 provider;

    public BrowserAnalyticsFactory(bm.a_2 dependencyProvider){
        this.provider=dependencyProvider;
        
    }
    
    public static BrowserAnalyticsFactory create(bm.a_2 dependencyProvider){
        return new BrowserAnalyticsFactory(dependencyProvider);
        
    }
    
    public static BrowserAnalytics newInstance(AnalyticsTracker analyzeTracker){
        return new BrowserAnalytics(analyzeTracker);
        
    }
    
    @Override
    public BrowserAnalytics get(){
        return newInstance((AnalyticsTracker) this.provider.get());
        
    }
}
