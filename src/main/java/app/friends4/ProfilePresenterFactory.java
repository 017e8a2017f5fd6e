/*
 * Produces a new FriendsViewModel on each get by reading four raw providers and casting their
 * results to ProfileModel, PersonApi, ThreadDao and FriendshipApi, in that order.
 */
package app.friends4;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.mapping.FriendshipApi;
import app.mapping.PersonApi;

import telvirix.hello.core.model.user.ProfileModel;

import thread.data.ThreadDao;

public final class ProfilePresenterFactory implements Factory {
	private final Provider modelProvider;
	private final Provider serviceProvider;
	private final Provider clockProvider;
	private final Provider sessionProvider;

	public ProfilePresenterFactory(Provider modelProvider, Provider serviceProvider, Provider clockProvider, Provider sessionProvider) {
		this.modelProvider = modelProvider;
		this.serviceProvider = serviceProvider;
		this.clockProvider = clockProvider;
		this.sessionProvider = sessionProvider;
	}

	public static ProfilePresenterFactory create(Provider modelProvider, Provider serviceProvider, Provider clockProvider, Provider sessionProvider) {
		return new ProfilePresenterFactory(modelProvider, serviceProvider, clockProvider, sessionProvider);
	}

	/**
	 * Direct construction from ready instances, bypassing the providers.
	 */
	public static FriendsViewModel newInstance(ProfileModel model, PersonApi service, ThreadDao clock, FriendshipApi session) {
		return new FriendsViewModel(model, service, clock, session);
	}

	@Override
	public FriendsViewModel get() {
		// Each provider is queried on every call; a provider holding another type throws
		// ClassCastException here rather than at wiring time.
		return newInstance((ProfileModel)modelProvider.get(), (PersonApi)serviceProvider.get(), (ThreadDao)clockProvider.get(), (FriendshipApi)sessionProvider.get());
	}
}
