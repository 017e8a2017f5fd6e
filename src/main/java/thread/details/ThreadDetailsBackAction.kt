package thread.details

/** Opens the thread details bottom sheet */
object ThreadDetailsBackAction : () -> Unit {
    /**
     * Being an object, every caller shares this single stateless instance.
     */
    override fun invoke() = openBottomSheet()
}
