/*
 * Reads the provisioning model and sends the device's push token with the app id through the
 * provisioning controller.
 */
package app.mapping

import com.ellania.core.controller.ProvisioningController
import com.ellania.core.controller.dto.ProvisioningRequestDto
import telvirix.hello.core.model.provisioning.ProvisioningModel

class ProvisioningApi(private val controller: ProvisioningController) {

    /**
     * Maps the controller's answer to a ProvisioningModel through DtoMappingKt.
     */
    suspend fun getProvisioning(): ProvisioningModel = DtoMappingKt.toProvisioningModel(controller.get())

    /** Registers the device's push token for the app id. */
    suspend fun registerPushToken(token: String, appId: String) =
        controller.update(ProvisioningRequestDto(pushToken = token, appId = appId))
}
