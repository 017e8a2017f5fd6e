/*
 * Presents the actions for one sign-in credential, phone or email, chosen by credentialType.
 * createItems builds the list from repository checks. handle maps each action kind to navigation
 * or repository calls: secondary opens the matching edit flow, primary calls a repository refresh
 * that differs by type, and warning opens email editing through the repository.
 */
package app.dialog2

import app.provider.EmailInputFragment
import app.onboarding.phone.PhoneInputFragment
import app.onboarding2.SignupMethod
import app.resources.StringResources
import app.thread.presenter.ConfirmationDialogRepository
import confirmation.ActionEvent
import confirmation.ConfirmationEvent
import confirmation.TextItem
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import invitation.OnboardingComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import providers.ResourceProvider
import sections.ListItem
import thumbnails.ThumbnailItem

class CredentialActions(
    val credentialType: SignupMethod,
    val resourceProvider: ResourceProvider,
    private val commonConfirmationDialogRepository: ConfirmationDialogRepository,
) : ActionHandler {

    /**
     * Creates an onboarding component for email editing, opens the email input screen with it,
     * then starts the edit on that same component's state, so the screen and the state share one
     * instance.
     */
    private suspend fun openEditEmail() {
        val component = OnboardingComponent.FACTORY.create(OnboardingType.EditEmail)
        AppRouter.openFullScreen(EmailInputFragment.newInstance(component))
        component.onboardingState.startEditEmail(false)
    }

    private suspend fun openEditPhone() {
        val component = OnboardingComponent.FACTORY.create(OnboardingType.EditPhoneNumber)
        AppRouter.openFullScreen(PhoneInputFragment.newInstance(component))
        component.onboardingState.startEditPhone(false)
    }

    override suspend fun handle(event: ActionEvent) {
        when (event) {
            is ActionEvent.SecondaryEvent -> {
                when (credentialType) {
                    SignupMethod.PHONE -> openEditPhone()
                    SignupMethod.EMAIL -> openEditEmail()
                }
            }

            is ActionEvent.PrimaryEvent -> {
                when (credentialType) {
                    SignupMethod.PHONE -> commonConfirmationDialogRepository.refreshProfile()
                    SignupMethod.EMAIL -> commonConfirmationDialogRepository.refreshAfterAuth()
                }
            }

            is ActionEvent.BackEvent -> {

            }

            is ActionEvent.WarningEvent -> {
                // This calls the repository's openEditEmail, not the private openEditEmail above.
                commonConfirmationDialogRepository.openEditEmail()
            }
        }
    }

    override fun createItems(): Flow<ConfirmationEvent> = flow {
        val items = mutableListOf<ListItem>()
        val nameId = when (credentialType) {
            SignupMethod.PHONE -> StringResources.phoneCredentialTitle
            SignupMethod.EMAIL -> StringResources.emailCredentialTitle
        }
        items.add(TextItem(resourceProvider.getString(nameId)))
        items.add(ThumbnailItem(2f))
        // For example, an unverified email that can be removed gives title, thumbnail, warning,
        // edit, remove and back. A phone credential that cannot be removed gives title, thumbnail,
        // edit and back.
        if (credentialType == SignupMethod.EMAIL && commonConfirmationDialogRepository.isEmailUnverified())
            items.add(ActionEvent.WarningEvent(StringResources.credentialWarningLabel))
        items.add(ActionEvent.SecondaryEvent(StringResources.editCredentialLabel))
        // The remove action is added only when the repository allows removal for this credential
        // type.
        if (commonConfirmationDialogRepository.canRemoveCredential(credentialType))
            items.add(ActionEvent.PrimaryEvent(StringResources.removeCredentialLabel))
        items.add(ActionEvent.BackEvent(StringResources.backLabel))
        emit(ConfirmationEvent(items))
    }
}
