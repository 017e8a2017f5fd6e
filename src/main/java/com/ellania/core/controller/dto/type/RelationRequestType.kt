package com.ellania.core.controller.dto.type

/** What a thread relation entry is. */
enum class RelationRequestType {
    FRIEND_REQUEST,
    INVITATION
}
