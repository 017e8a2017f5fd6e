/*
 * Supplies a new ProfileDataSource on each get call, built from the values of three providers
 * given in the order analytics sink, person API, live profile model.
 */
package datasource;

import app.mapping.PersonApi;
import app.profile.ProfileLiveModel;

import mapping.AnalyticsSink;

/** Builds the profile screen's data source from its providers, by position. */
public final class ProfileDataFactory implements dagger.internal.Factory<ProfileDataSource> {
    private final javax.inject.Provider sinkProvider;
    private final javax.inject.Provider personApiProvider;
    private final javax.inject.Provider profileLiveModelProvider;

    public ProfileDataFactory(javax.inject.Provider sinkProvider, javax.inject.Provider personApiProvider,
            javax.inject.Provider profileLiveModelProvider) {
        this.sinkProvider = sinkProvider;
        this.personApiProvider = personApiProvider;
        this.profileLiveModelProvider = profileLiveModelProvider;
    }

    @Override
    public ProfileDataSource get() {
        // The providers are untyped, so each value is cast here; a provider handing back the wrong
        // type fails with ClassCastException at this call, not at construction.
        return new ProfileDataSource((AnalyticsSink) sinkProvider.get(), (PersonApi) personApiProvider.get(),
                (ProfileLiveModel) profileLiveModelProvider.get());
    }

    public static ProfileDataFactory create(javax.inject.Provider sinkProvider, javax.inject.Provider personApiProvider,
            javax.inject.Provider profileLiveModelProvider) {
        return new ProfileDataFactory(sinkProvider, personApiProvider, profileLiveModelProvider);
    }
}
