/*
 * Dagger factory that returns a new SettingsAnalytics on each get, wired to the AnalyticsTracker
 * from its single provider.
 */
package analytics2;

public final class SettingsAnalyticsFactory implements dagger.internal.Factory{
             private final javax.inject.Provider provider;

                public SettingsAnalyticsFactory(javax.inject.Provider dependencyProvider){
                     this.provider=dependencyProvider;
                     
                }

           public static SettingsAnalyticsFactory create(javax.inject.Provider dependencyProvider){ 
                     return new SettingsAnalyticsFactory(dependencyProvider);
                      
                }


            public static SettingsAnalytics newInstance(AnalyticsTracker analyticsTracker){ 
                    // newInstance skips the provider, for callers that already hold a tracker.
                    return new SettingsAnalytics(analyticsTracker);
                    
                }

             @Override
             public SettingsAnalytics get(){
                    // The cast throws ClassCastException if the provider is bound to a type other
                    // than AnalyticsTracker.
                    return newInstance((AnalyticsTracker) this.provider.get());
                    
                }
    
}
