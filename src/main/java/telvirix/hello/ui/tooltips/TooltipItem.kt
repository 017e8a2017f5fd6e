package telvirix.hello.ui.tooltips

/**
 * The home feed's tooltips, each placed by its gradient and tip positions (dp): the thread's lock,
 * creating a thread, the invitation and the post button, the thread's members.
 */
object TooltipItem {
    /** The thread's lock explained: [text] as the title, [button] (the thread kind) under it. */
    fun ThreadTooltip(gradient: Pair<Float, Float>, tip: Pair<Float, Float>, text: CharSequence, button: String? = null) =
        TooltipConfig.TopLeftTitledTooltip(gradient, tip, text.toString(), button.orEmpty())

    /** Creating a thread: [text] as the description (the label and icon of the create button are not drawn). */
    fun CreateThreadTooltip(gradient: Pair<Float, Float>, tip: Pair<Float, Float>, text: String, buttonRes: Int = 0, iconRes: Int = 0) =
        TooltipConfig.TopLeftVerticalTooltip(gradient, tip, text, 0, 0, 8 or 16, null)

    fun InvitationTooltip(gradient: Pair<Float, Float>, tip: Pair<Float, Float>, text: String) =
        TooltipConfig.BottomRightDescriptionTooltip(gradient, tip, text)

    /** The thread's members, as the intent carries them (a string array): their avatars. */
    fun MembersTooltip(gradient: Pair<Float, Float>, tip: Pair<Float, Float>, names: Array<String>) =
        TooltipConfig.TopLeftAvatarsTooltip(gradient, tip, names)

    fun PostButtonTooltip(gradient: Pair<Float, Float>, tip: Pair<Float, Float>) =
        TooltipConfig.BottomRightTooltip(gradient, tip)
}
