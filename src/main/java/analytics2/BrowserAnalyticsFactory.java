/*
 * Dagger factory that returns a new BrowserAnalytics on each get, wired to the AnalyticsTracker
 * its provider supplies.
 */
package analytics2;

public final class BrowserAnalyticsFactory implements dagger.internal.Factory{
    private final javax.inject.Provider provider;

    public BrowserAnalyticsFactory(javax.inject.Provider dependencyProvider){
        this.provider=dependencyProvider;
        
    }
    
    public static BrowserAnalyticsFactory create(javax.inject.Provider dependencyProvider){
        return new BrowserAnalyticsFactory(dependencyProvider);
        
    }
    
    public static BrowserAnalytics newInstance(AnalyticsTracker analyzeTracker){
        return new BrowserAnalytics(analyzeTracker);
        
    }
    
    @Override
    public BrowserAnalytics get(){
        // The cast throws ClassCastException here if the provider is bound to something that is
        // not an AnalyticsTracker.
        return newInstance((AnalyticsTracker) this.provider.get());
        
    }
}
