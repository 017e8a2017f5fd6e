package share

import telvirix.hello.core.model.post.OuterDataModel

/** Content shared into the app from another app (text or media), posted when a share intent arrives. */
data class ShareEvent(val items: List<OuterDataModel>)
