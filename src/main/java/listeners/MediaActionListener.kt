package listeners

/** What a tap on a media page does (the viewer shows or hides its controls). */
class MediaActionListener(val onClick: () -> Unit)
