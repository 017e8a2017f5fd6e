package device

/** The device the app runs on, as the X-HM-* request headers report it. */
data class DeviceInfo(
    val manufacturer: String,
    val model: String,
    val osVersion: String
)
