package telvirix.hello.core.model.provisioning

/** The device as the server has it registered. */
data class DeviceModel(
    val branchInfo: String?,
    val buildInfo: String?,
    val fixVersion: Int?,
    val majorVersion: Int?,
    val minorVersion: Int?,
    val deviceId: String?,
    val platform: String?,
    val pushToken: String?,
    val manufacturer: String?,
    val model: String?,
    val osVersion: String?
)
