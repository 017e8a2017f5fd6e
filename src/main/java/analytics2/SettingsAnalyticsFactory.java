package analytics2;

/**
 * Each get() makes a new SettingsAnalytics around whatever tracker the provider returns at that
 * moment.
 */
public final class SettingsAnalyticsFactory implements ed.e_2{
             private final bm.a_2 provider;

                public SettingsAnalyticsFactory(bm.a_2 dependencyProvider){
                     this.provider=dependencyProvider;
                     
                }

           public static SettingsAnalyticsFactory create(bm.a_2 dependencyProvider){ 
                     return new SettingsAnalyticsFactory(dependencyProvider);
                      
                }


            public static SettingsAnalytics newInstance(AnalyticsTracker analyticsTracker){ 
                    return new SettingsAnalytics(analyticsTracker);
                    
                }

             @Override
             public SettingsAnalytics get(){
                    // The provider must yield an AnalyticsTracker, or this cast throws
                    // ClassCastException.
                    return newInstance((AnalyticsTracker) this.provider.get());
                    
                }
    
}
