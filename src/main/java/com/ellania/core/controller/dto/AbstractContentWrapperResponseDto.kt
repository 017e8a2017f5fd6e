/*
 * Models the content of comments, messages and reactions as one base class with four data-class
 * shapes. The base holds the type field and declares the properties every shape overrides. Each
 * subclass adds what its kind carries: a photo, an emoji name, or GIF URLs.
 */
package com.ellania.core.controller.dto

import com.google.gson.annotations.SerializedName
import time.PostTimestamp

/**
 * The content of a comment, message or reaction on the wire; "type" (BLANK, PHOTO, EMOJI, GIF)
 * picks the subclass.
 */
abstract class AbstractContentWrapperResponseDto {
    /**
     * Gson sets this field by reflection. Because it sits outside the subclasses' constructors,
     * their data-class equals, hashCode, copy and toString ignore it.
     */
    @field:SerializedName("type")
    val type: String? = null

    abstract val id: Long
    abstract val caption: List<AbstractCaptionChunkDto>?
    abstract val reactions: ReactionSummaryResponseDto?
    abstract val created: PostTimestamp
    /**
     * Only modified may be null; created is declared non-null.
     */
    abstract val modified: PostTimestamp?
}

/**
 * Carries just the common fields: caption and reactions, with no media.
 */
data class BlankContentWrapperResponseDto(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("caption") override val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("reactions") override val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("created") override val created: PostTimestamp,
    @field:SerializedName("modified") override val modified: PostTimestamp?
) : AbstractContentWrapperResponseDto()

/**
 * photo is nullable, so a PHOTO wrapper may arrive without its photo object.
 */
data class PhotoContentWrapperResponseDto(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("photo") val photo: PhotoResponseDto?,
    @field:SerializedName("caption") override val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("reactions") override val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("created") override val created: PostTimestamp,
    @field:SerializedName("modified") override val modified: PostTimestamp?
) : AbstractContentWrapperResponseDto()

/**
 * The emoji is a string under the emoji key, the same key EmojiContentWrapperRequestDto sends when
 * reacting.
 */
data class EmojiContentWrapperResponseDto(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("emoji") val emoji: String?,
    @field:SerializedName("caption") override val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("reactions") override val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("created") override val created: PostTimestamp,
    @field:SerializedName("modified") override val modified: PostTimestamp?
) : AbstractContentWrapperResponseDto()

/**
 * Holds two URLs per GIF under url and preview_url, the same keys GifResponseDto uses.
 */
data class GifContentWrapperResponseDto(
    @field:SerializedName("id") override val id: Long,
    @field:SerializedName("url") val url: String?,
    @field:SerializedName("preview_url") val previewUrl: String?,
    @field:SerializedName("caption") override val caption: List<AbstractCaptionChunkDto>?,
    @field:SerializedName("reactions") override val reactions: ReactionSummaryResponseDto?,
    @field:SerializedName("created") override val created: PostTimestamp,
    @field:SerializedName("modified") override val modified: PostTimestamp?
) : AbstractContentWrapperResponseDto()
