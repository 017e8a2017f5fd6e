package app.mapping

/** The APIs the thread and invitation screens use together, under the names they ask for them by. */
class InviteProvider(
    private val threadApi: ThreadApi,
    private val uploadApi: UploadApi,
    val invitationApi: InvitationApi
) {
    fun threadApi() = threadApi

    fun threads() = threadApi

    fun uploadApi() = uploadApi

    fun service() = uploadApi

    fun media() = uploadApi
}
