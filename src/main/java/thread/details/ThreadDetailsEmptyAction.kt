/*
 * A shared no-argument callback that does nothing, for places where an action is required.
 */
package thread.details

/** No-op action */
object ThreadDetailsEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
