package com.ellania.core.controller.dto

import qa.c_2

/**
 * Both groups are non-nullable, so neither section may be absent.
 */
data class PersonPrivacySettingsDto(

	@c_2("add_to_thread")
	val addToThread: AddToThreadDto,

	@c_2("search_and_friending")
	val searchAndFriending: SearchAndFriendingDto
)
