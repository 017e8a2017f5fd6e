/*
 * Dagger factory that builds a new OnboardingAnalytics on each get() from the AnalyticsTracker its
 * provider yields; createTracker does the same without a factory.
 */
package analytics2;

public final class OnboardingAnalyticsProvider implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public OnboardingAnalyticsProvider(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static OnboardingAnalyticsProvider create(javax.inject.Provider provider) {
    return new OnboardingAnalyticsProvider(provider);
  }

  public static OnboardingAnalytics createTracker(AnalyticsTracker analytics) {
    return new OnboardingAnalytics(analytics);
  }

  @Override
  public OnboardingAnalytics get() {
    // The untyped provider result is cast to AnalyticsTracker, so a provider of another type fails
    // here with ClassCastException.
    return createTracker((AnalyticsTracker) provider.get());
  }
}
