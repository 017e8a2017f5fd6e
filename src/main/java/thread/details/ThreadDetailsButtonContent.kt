/*
 * Draws a button label as bold, upper-cased text inside a RowScope. It picks the anonymous label
 * when the compose view model reports anonymous mode and the regular label otherwise.
 */
package thread.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase

import app.resources.StringResources

/** Button content for thread details */
class ThreadDetailsButtonContent(
    private val viewModel: ThreadComposeViewModel,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) = drawButton(p1)

    @Composable
    private fun drawButton(rowScope: RowScope) {
        // The label choice is made again on each recomposition. Upper-casing uses the current
        // locale list, so locale-specific case rules apply to the resolved string.
        Text(
            stringResource(
                if (viewModel.isAnonymous()) StringResources.anonymousButtonLabel
                else StringResources.buttonLabel
            ).toUpperCase(LocaleList.current),
            fontWeight = FontWeight.Bold
        )
    }
}
