/*
 * Maps a sheet request to the ActionHandler that drives its dialog, passing each handler only the
 * data and services it uses. A single Creator, exposed as a static field, does the mapping. It
 * tests the request against thirteen kinds in turn and unpacks the matching kind's fields into
 * that handler's constructor.
 */
package app.screen;

import app.dialog.FriendSheetRequest;
import app.dialog2.ActionHandler;
import app.dialog2.BackActions;
import app.dialog2.BlockUserActions;
import app.dialog2.BlockUserItems;
import app.dialog2.CredentialActions;
import app.dialog2.InfoActions;
import app.dialog2.LeaveThreadActions;
import app.dialog2.ProfileActions;
import app.dialog2.ProfileConfirmationItems;
import app.dialog2.ProfileDeleteItems;
import app.dialog2.ReportSentItems;
import app.dialog2.ResourceDialogItems;
import app.dialog2.TempFileActions;
import app.dialog2.ThreadDescriptionItems;
import app.notification.NotificationHandler;
import providers.ResourceProvider;
import app.thread.presenter.ConfirmationDialogRepository;

import kotlin.NoWhenBranchMatchedException;

public abstract class PresenterFactory {

    /**
     * This is the only Creator that can exist, since its constructor is private. Callers such as
     * PresenterProvider reach the mapping through this field.
     */
    public static final Creator creator = new Creator();

    public static final class Creator {

        private Creator() {}

        // Picks the dialog actions implementation that matches the request type.
        public final ActionHandler createPresenter(FriendSheetRequest type, ConfirmationDialogRepository commonConfirmationDialogRepository, NotificationHandler notificationsRepository, ResourceProvider resourceProvider) {
            ActionHandler dialogItems;

            // The kinds are tested in a fixed order and the first matching instanceof wins. If one
            // kind were a subtype of another, the earlier branch would take it. Only ProfileDelete
            // receives the notification handler, and ThreadDescription takes no services at all,
            // just its title and description.
            if (type instanceof FriendSheetRequest.Profile) {
                dialogItems = new ProfileActions(((FriendSheetRequest.Profile) type).getProfile(), commonConfirmationDialogRepository);
            } else if (type instanceof FriendSheetRequest.ProfileDelete) {
                dialogItems = new ProfileDeleteItems(((FriendSheetRequest.ProfileDelete) type).getProfile(), commonConfirmationDialogRepository, notificationsRepository, resourceProvider);
            } else if (type instanceof FriendSheetRequest.ProfileConfirmation) {
                FriendSheetRequest.ProfileConfirmation profileConfirmation = (FriendSheetRequest.ProfileConfirmation) type;
                dialogItems = new ProfileConfirmationItems(profileConfirmation.getUserId(), profileConfirmation.getProfile(), commonConfirmationDialogRepository);
            } else if (type instanceof FriendSheetRequest.TempFile) {
                dialogItems = new TempFileActions(((FriendSheetRequest.TempFile) type).getFile(), resourceProvider);
            } else if (type instanceof FriendSheetRequest.Back) {
                dialogItems = new BackActions(resourceProvider);
            } else if (type instanceof FriendSheetRequest.Credential) {
                dialogItems = new CredentialActions(((FriendSheetRequest.Credential) type).getCredential(), resourceProvider, commonConfirmationDialogRepository);
            } else if (type instanceof FriendSheetRequest.Resource) {
                dialogItems = new ResourceDialogItems(resourceProvider);
            } else if (type instanceof FriendSheetRequest.Info) {
                dialogItems = new InfoActions(resourceProvider);
            } else if (type instanceof FriendSheetRequest.ReportSent) {
                FriendSheetRequest.ReportSent reportSent = (FriendSheetRequest.ReportSent) type;
                // After the two services, ReportSent forwards four of its fields in this order:
                // report type, guid, report id and the hide-button flag.
                dialogItems = new ReportSentItems(resourceProvider, commonConfirmationDialogRepository, reportSent.getReportType(), reportSent.getGuid(), reportSent.getReportId(), reportSent.getHideButtonEnabled());
            } else if (type instanceof FriendSheetRequest.LeaveThread) {
                FriendSheetRequest.LeaveThread leaveThread = (FriendSheetRequest.LeaveThread) type;
                dialogItems = new LeaveThreadActions(leaveThread.getThreadId(), leaveThread.getThreadName(), resourceProvider, commonConfirmationDialogRepository);
            } else if (type instanceof FriendSheetRequest.ThreadDescription) {
                FriendSheetRequest.ThreadDescription threadDescription = (FriendSheetRequest.ThreadDescription) type;
                dialogItems = new ThreadDescriptionItems(threadDescription.getTitle(), threadDescription.getDescription());
            } else if (type instanceof FriendSheetRequest.BlockUser) {
                dialogItems = new BlockUserActions(((FriendSheetRequest.BlockUser) type).getUser(), commonConfirmationDialogRepository, resourceProvider);
            } else {
                // BlockUserItems is the last accepted kind. Anything else, including a null type
                // (null fails every instanceof), ends in NoWhenBranchMatchedException, so a new
                // request kind needs its own branch above.
                if (!(type instanceof FriendSheetRequest.BlockUserItems)) {
                    throw new NoWhenBranchMatchedException();
                }

                dialogItems = new BlockUserItems(((FriendSheetRequest.BlockUserItems) type).getUser(), commonConfirmationDialogRepository, resourceProvider);
            }

            // Every path either assigns a newly constructed handler or throws, so the result is
            // never null.
            return dialogItems;
        }
    }
}
