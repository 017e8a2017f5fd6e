/*
 * Builds a shared flow of ids that replays the latest id to new collectors.
 */
package app.friends

import kotlinx.coroutines.flow.MutableSharedFlow

internal object PresenceFlowFactory : () -> MutableSharedFlow<Long> {

  override fun invoke() = MutableSharedFlow<Long>(replay = 1)
}
