/*
 * Wraps the container controller. List calls map through toFeedItemModels, so kinds with no model
 * class are dropped. Single-item calls throw IllegalStateException when the mapping yields null,
 * and the remaining calls pass the guid straight through.
 */
package app.mapping

import com.ellania.core.controller.ContainerController
import com.ellania.core.controller.dto.ReportRequestDto
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.model.feed.BaseFeedItemModel
import telvirix.hello.core.model.feed.FeedItemType

/** Feed containers: the items hanging on a post or comment, paging around an anchor, single items. */
class ContainerApi(private val controller: ContainerController) {

    suspend fun fetchItems(guid: String, type: FeedItemType): List<BaseFeedItemModel> =
        controller.items(guid, type.name).toFeedItemModels()

    /**
     * The enum goes to the controller as its name string, as the feed item type does in
     * fetchItems.
     */
    suspend fun fetchByDirection(guid: String, direction: CtaDirectionType): List<BaseFeedItemModel> =
        controller.sibling(guid, direction.name).toFeedItemModels()

    /**
     * A thread item or other unmapped kind counts as missing here and ends the call with an
     * exception.
     */
    suspend fun getFeedItem(itemId: String, type: String): BaseFeedItemModel =
        controller.item(itemId, type).toFeedItemModel() ?: throw IllegalStateException("No feed item $itemId")

    suspend fun getReactionFeedItem(id: String): BaseFeedItemModel =
        controller.reaction(id).toFeedItemModel() ?: throw IllegalStateException("No reaction $id")

    suspend fun markOpened(guid: String) = controller.markOpened(guid)

    suspend fun pin(guid: String) = controller.pin(guid)

    suspend fun refresh(guid: String) = controller.refresh(guid)

    suspend fun report(text: String) = controller.report(ReportRequestDto(text))
}
