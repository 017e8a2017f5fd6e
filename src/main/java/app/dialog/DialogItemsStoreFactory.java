/*
 * Each get() asks the provider for a handler and wraps it in a new ConfirmationViewModel, so the
 * view model gets whichever handler the provider yields at that moment.
 */
package app.dialog;

import app.dialog2.ActionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds the confirmation sheet's view model from the sheet's handler. */
public final class DialogItemsStoreFactory implements Factory<ConfirmationViewModel> {
    private final Provider<ActionHandler> handlerProvider;

    public DialogItemsStoreFactory(Provider<ActionHandler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static DialogItemsStoreFactory create(Provider<ActionHandler> handlerProvider) {
        return new DialogItemsStoreFactory(handlerProvider);
    }

    @Override
    public ConfirmationViewModel get() {
        return new ConfirmationViewModel(handlerProvider.get());
    }
}
