/*
 * Adapts the dialog-actions mapping to a Dagger Factory. Each get() reads the request type, the
 * confirmation repository, the notification handler and the resource provider from four providers
 * and hands them to the shared Creator. It caches nothing itself; in the screen component the
 * instance is wrapped in DoubleCheck, which is what makes the result a single ActionHandler per
 * component.
 */
package app.screen;

import app.dialog.FriendSheetRequest;
import app.dialog2.ActionHandler;
import app.notification.NotificationHandler;
import providers.ResourceProvider;
import app.thread.presenter.ConfirmationDialogRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/*
 * The factory will get instances providing the arguments needed for `createPresenter`.
 *
 * The factory will then call the `createPresenter` method from the `Creator` instance.
 */
public final class PresenterProvider implements Factory {

    private final Provider typeProvider;
    private final Provider dialogRepositoryProvider;
    private final Provider notificationsRepositoryProvider;
    private final Provider resourceProviderProvider;

    public PresenterProvider(Provider typeProvider, Provider dialogRepositoryProvider, Provider notificationsRepositoryProvider, Provider resourceProviderProvider) {
        this.typeProvider = typeProvider;
        this.dialogRepositoryProvider = dialogRepositoryProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
    }

    public static PresenterProvider create(Provider typeProvider, Provider dialogRepositoryProvider, Provider notificationsRepositoryProvider, Provider resourceProviderProvider) {
        return new PresenterProvider(typeProvider, dialogRepositoryProvider, notificationsRepositoryProvider, resourceProviderProvider);
    }

    public static ActionHandler providePresenter(
            FriendSheetRequest type,
            ConfirmationDialogRepository commonConfirmationDialogRepository,
            NotificationHandler notificationsRepository,
            ResourceProvider resourceProvider
    ) {
        // checkNotNullFromProvides throws a NullPointerException if the mapping ever returns null,
        // so callers of get() never receive null.
        return (ActionHandler) Preconditions.checkNotNullFromProvides(PresenterFactory.creator.createPresenter(
                type,
                commonConfirmationDialogRepository,
                notificationsRepository,
                resourceProvider
        ));
    }

    @Override
    public ActionHandler get() {
        // The raw providers are cast here. A provider holding the wrong type fails with
        // ClassCastException on the first get(), not when the graph is wired.
        return providePresenter(
                (FriendSheetRequest)typeProvider.get(),
                (ConfirmationDialogRepository) dialogRepositoryProvider.get(),
                (NotificationHandler) notificationsRepositoryProvider.get(),
                (ResourceProvider) resourceProviderProvider.get()
        );
    }
}
