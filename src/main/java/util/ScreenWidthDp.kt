package util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The screen's width in dp, for composables laid out against it. */
@Composable
fun screenWidthDp(): Dp = LocalConfiguration.current.screenWidthDp.dp
