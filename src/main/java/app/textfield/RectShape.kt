package app.textfield

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.loading.buildHeartPath

/**
 * The sender avatar's shadow shape on the invite screen. Only the width is used, truncated to int;
 * the outline is the path from buildHeartPath, not a rectangle. (RectShape.java is the decompiled
 * form of this class: a Compose Shape cannot be implemented from Java, so this one is built.)
 */
class RectShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(buildHeartPath(size.width.toInt(), 0))
}
