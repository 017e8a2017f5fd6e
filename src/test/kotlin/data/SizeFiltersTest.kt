/*
 * Builds filters from SizeFilters and applies them to a mutable copy of five fixed sizes, checking
 * both the members and the order of the resulting list.
 */
package data

import app.aspectratio.AspectRatio
import app.aspectratio.Size
import app.aspectratio.SizeFilters
import org.junit.Assert.assertEquals
import org.junit.Test

/** The size filters that pick a media size: limits, aspect ratio, order, fallback. */
class SizeFiltersTest {
    private val sizes = listOf(Size(640, 480), Size(1920, 1080), Size(1280, 720), Size(1366, 768), Size(320, 240))

    @Test
    fun sequenceKeepsMatchingRatioWithinLimitsLargestFirst() {
        // 320x240 is under the 300,000 area floor. 640x480 is 4:3, and 1366x768 reduces to
        // 683:384; with a tolerance of 0 neither is 16:9. That leaves 1920x1080 and 1280x720,
        // sorted largest first.
        val filter = SizeFilters.sequence(
            SizeFilters.maxWidth(1920),
            SizeFilters.minArea(300_000),
            SizeFilters.aspectRatio(AspectRatio.parse("16:9"), 0f),
            SizeFilters.sortDescending()
        )
        assertEquals(listOf(Size(1920, 1080), Size(1280, 720)), filter.apply(sizes.toMutableList()))
    }

    @Test
    fun firstNonEmptyFallsBackWhenNothingMatches() {
        // None of the five sizes is square, so the first filter yields nothing. The second filter
        // keeps the two 4:3 sizes in ascending order: 320x240, then 640x480.
        val filter = SizeFilters.firstNonEmpty(
            SizeFilters.aspectRatio(AspectRatio.of(1, 1), 0.01f),
            SizeFilters.sequence(SizeFilters.aspectRatio(AspectRatio.of(4, 3), 0f), SizeFilters.sortAscending())
        )
        assertEquals(listOf(Size(320, 240), Size(640, 480)), filter.apply(sizes.toMutableList()))
    }

    @Test
    fun ratiosAreKeptInLowestTerms() {
        assertEquals("2:3", AspectRatio.of(4, 6).toString())
        assertEquals(AspectRatio.of(16, 9), AspectRatio.parse("1920:1080"))
    }
}
