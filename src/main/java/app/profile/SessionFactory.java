/*
 * Supplies the ProfileStorage behind ProfileLiveModel's lazy session, reading it from
 * AppContainer.instance when first needed.
 */
package app.profile;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.di3.AppContainer;

import app.storage.ProfileStorage;

final class SessionFactory extends Lambda<ProfileStorage> implements Function0<ProfileStorage> {
    public static final SessionFactory INSTANCE = new SessionFactory();

    SessionFactory() {
        super(0);
    }

    @Override
    public final ProfileStorage invoke() {
        // AppContainer.instance must already be set when a ProfileLiveModel is constructed, since
        // its constructor triggers this call.
        return AppContainer.instance.getPreferencesApi().getProfileStorage();
    }
}
