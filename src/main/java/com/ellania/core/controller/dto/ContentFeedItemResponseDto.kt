package com.ellania.core.controller.dto

/** A feed item that carries content of its own (a post, comment, reaction or thread). */
abstract class ContentFeedItemResponseDto : FeedItemResponseDto()
