package confirmation

import sections.ListItem

// The rows of a confirmation sheet (app.dialog.ConfirmationDialog), shown by the delegates of
// confirmationlist.ConfirmationAdapter.

/** The rows a sheet shows. */
class ConfirmationEvent(val items: List<ListItem>)

/** A button row; choosing it is the event the sheet's handler acts on. Its look follows its kind. */
sealed class ActionEvent(
    val textRes: Int,
    val backgroundRes: Int,
    val textAppearance: Int,
    val textColorRes: Int,
) : ListItem {
    override val id: Long? get() = textRes.toLong()

    /** The main action. */
    class PrimaryEvent(title: Int) : ActionEvent(title, android.R.color.black, android.R.style.TextAppearance_Material_Button, android.R.color.white)

    /** A second action. */
    class SecondaryEvent(title: Int) : ActionEvent(title, android.R.color.darker_gray, android.R.style.TextAppearance_Material_Button, android.R.color.black)

    /** An action with lasting effect. */
    class WarningEvent(title: Int) : ActionEvent(title, android.R.color.holo_red_dark, android.R.style.TextAppearance_Material_Button, android.R.color.white)

    /** Closes the sheet. */
    class BackEvent(title: Int) : ActionEvent(title, android.R.color.transparent, android.R.style.TextAppearance_Material_Button, android.R.color.black)
}

/** A line of text. */
open class TextItem(val text: String) : ListItem {
    override val id: Long? get() = text.hashCode().toLong()
}

/** A title line of the given style. */
class TitleItem(title: String, val style: Int) : TextItem(title)

/** A text line of the given style. */
class StyledTextItem(text: String, val style: Int) : TextItem(text)

/** A picture. */
class ImageItem(val image: String?) : ListItem {
    override val id: Long? get() = image.hashCode().toLong()
}

/** An icon with a line of text. */
class ItemPair(val iconRes: Int, val textRes: Int) : ListItem {
    override val id: Long? get() = textRes.toLong()
}

/** A paragraph: a text, or a string resource with its format arguments; padding in dp. */
class ButtonItem private constructor(
    val text: String?,
    val textRes: Int?,
    val formatArgs: Array<out Any>,
    val topPadding: Float,
    val bottomPadding: Float,
) : ListItem {
    override val id: Long? get() = (text?.hashCode() ?: textRes ?: 0).toLong()

    constructor(text: String) : this(text, null, emptyArray(), 0f, 0f)

    constructor(text: Int, vararg args: Any, topPadding: Float = 0f, bottomPadding: Float = 0f, topMargin: Float = topPadding) :
        this(null, text, args, topMargin, bottomPadding)
}
