/*
 * Turns the repository's paged activity stream into one flat list of rows, with each run of
 * activities placed under a today, yesterday or earlier header. Each emitted page is rebuilt from
 * scratch by buildItems, and each activity row gets an icon looked up through the sticker
 * repository from the activity's emoji. A trailing spacer row is added once the page reports no
 * more data. Sync, refresh and read-marking are passed straight to the repository.
 */
package app.activity

import activity.ActivityItem
import activity.StringItem
import activitydata.ActivityRepository
import activityfeed.ContentState
import app.feed.adapters2.SpacerItem
import app.resources.StringResources
import app.sticker.StickersRepository
import java.time.LocalDate
import telvirix.hello.core.model.activity.ActivityModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import listitem.ListItem
import reactions2.ActivityPage
import providers.ResourceProvider

class ActivityListSource(
    private val repository: ActivityRepository,
    private val resources: ResourceProvider,
    private val stickersRepository: StickersRepository
) : ActivityListProvider {

    override suspend fun observeItems(): Flow<ContentState> {
        return repository.observe().map { buildItems(it) }
    }

    override suspend fun sync() {
        repository.sync()
    }

    override suspend fun refresh() {
        repository.refresh()
    }

    override suspend fun markRead(id: Long) {
        repository.markRead(id)
    }

    /**
     * Returns null when the activity has no emoji or when no sticker matches it, so the row is
     * then built without an icon.
     */
    private fun emojiIdFor(activity: ActivityModel): Int? {
        val emojiType = activity.emoji ?: return null
        return stickersRepository.findSticker(emojiType)?.icon
    }

    private fun buildItems(page: ActivityPage<ActivityModel>): ContentState {
        val activities = page.activities
        // Sized for the activities plus the spacer; header rows can still make the list grow past
        // this.
        val items = ArrayList<ListItem>(activities.size + 1)
        val today = LocalDate.now()
        val yesterday = LocalDate.now().minusDays(1L)
        var todayCount = 0
        var yesterdayCount = 0
        // Entries come newest first: count the leading ones from today, then those from yesterday
        for (item in activities) {
            if (item.created.localDate().isEqual(today)) {
                todayCount++
                continue
            }
            // The first entry from neither today nor yesterday ends the scan. For example, dates
            // [today, today, yesterday, older, today] give todayCount 2 and yesterdayCount 1, and
            // the last two entries go under the earlier header even though one is from today.
            if (!item.created.localDate().isEqual(yesterday)) {
                break
            }
            yesterdayCount++
        }
        // Headers are added only above non-empty groups, so an empty page yields no rows except a
        // possible spacer.
        if (todayCount > 0) {
            items.add(StringItem(resources.getString(StringResources.today)))
            repeat(todayCount) { index ->
                items.add(ActivityItem(activities[index], emojiIdFor(activities[index])))
            }
        }
        if (yesterdayCount > 0) {
            items.add(StringItem(resources.getString(StringResources.yesterday)))
            // Yesterday's rows take the indices directly after today's rows, which relies on the
            // same ordering as the counting loop.
            for (index in todayCount until todayCount + yesterdayCount) {
                val e = activities[index]
                items.add(ActivityItem(e, emojiIdFor(activities[index])))
            }
        }
        if (activities.size > todayCount + yesterdayCount) {
            items.add(StringItem(resources.getString(StringResources.earlier)))
            for (index in (todayCount + yesterdayCount) until activities.size) {
                val e = activities[index]
                items.add(ActivityItem(e, emojiIdFor(activities[index])))
            }
        }
        // The spacer goes last and appears only when the page says there is nothing more to load.
        if (!page.hasMore) {
            items.add(SpacerItem())
        }
        return ContentState.Content(items)
    }
}
