package thread.details

/** Runs the action only when the condition holds */
class ThreadDetailsConditionalAction(
    private val condition: Boolean,
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        // The condition is fixed at construction; later state changes are not observed.
        if (condition) action()
    }
}
