package app.friends4;

import inject.DependencyProvider;

import app.friends2.Factory;

import app.mapping.FriendshipApi;
import app.mapping.PersonApi;

import telvirix.hello.core.model.user.ProfileModel;

import thread.data.ThreadDao;

public final class ProfilePresenterFactory implements Factory {
	private final DependencyProvider modelProvider;
	private final DependencyProvider serviceProvider;
	private final DependencyProvider clockProvider;
	private final DependencyProvider sessionProvider;

	public ProfilePresenterFactory(DependencyProvider modelProvider, DependencyProvider serviceProvider, DependencyProvider clockProvider, DependencyProvider sessionProvider) {
		this.modelProvider = modelProvider;
		this.serviceProvider = serviceProvider;
		this.clockProvider = clockProvider;
		this.sessionProvider = sessionProvider;
	}

	public static ProfilePresenterFactory create(DependencyProvider modelProvider, DependencyProvider serviceProvider, DependencyProvider clockProvider, DependencyProvider sessionProvider) {
		return new ProfilePresenterFactory(modelProvider, serviceProvider, clockProvider, sessionProvider);
	}

	/**
	 * Builds the view model straight from resolved dependencies; get() calls this after resolving
	 * each provider.
	 */
	public static FriendsViewModel newInstance(ProfileModel model, PersonApi service, ThreadDao clock, FriendshipApi session) {
		return new FriendsViewModel(model, service, clock, session);
	}

	@Override
	public FriendsViewModel get() {
		// Casts follow the field names in order: model to ProfileModel, service to PersonApi,
		// clock to ThreadDao, session to FriendshipApi. A provider of any other type fails with
		// ClassCastException.
		return newInstance((ProfileModel)modelProvider.get(), (PersonApi)serviceProvider.get(), (ThreadDao)clockProvider.get(), (FriendshipApi)sessionProvider.get());
	}
}
