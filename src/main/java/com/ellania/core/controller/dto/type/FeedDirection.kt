package com.ellania.core.controller.dto.type

/** Which side of an anchor item a feed slice is read from. */
enum class FeedDirection {
    UP,
    DOWN
}
