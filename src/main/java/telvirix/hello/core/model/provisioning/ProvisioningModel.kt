package telvirix.hello.core.model.provisioning

import telvirix.hello.core.model.settings.NotificationPreferencesModel

/** The user's accounts, device and notification settings, as the server provisions them. */
data class ProvisioningModel(
    val authAccounts: List<AuthAccountModel>,
    val device: DeviceModel,
    val notificationSettings: NotificationPreferencesModel
)
