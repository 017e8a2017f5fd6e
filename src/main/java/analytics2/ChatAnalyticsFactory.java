package analytics2;

/** The root graph's chat tracker. Each get() builds a new one (the graph scopes it). */
public final class ChatAnalyticsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider provider;

    private ChatAnalyticsFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    public static ChatAnalyticsFactory create(javax.inject.Provider provider) {
        return new ChatAnalyticsFactory(provider);
    }

    public static ChatAnalytics newInstance(AnalyticsTracker analyticsTracker) {
        return new ChatAnalytics(analyticsTracker);
    }

    @Override
    public ChatAnalytics get() {
        return newInstance((AnalyticsTracker) provider.get());
    }
}
