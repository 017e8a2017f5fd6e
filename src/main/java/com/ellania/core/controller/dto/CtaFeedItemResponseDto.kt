package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName

/** A call to action in a feed; anchor and direction say where more items load. */
data class CtaFeedItemResponseDto(
    @field:SerializedName("cta_type") val ctaType: String,
    @field:SerializedName("anchor") val anchor: String?,
    @field:SerializedName("direction") val direction: String?
) : FeedItemResponseDto()
