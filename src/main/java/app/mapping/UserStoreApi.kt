package app.mapping

import com.ellania.core.controller.PersonSuggestController

/** The person lookups behind the people picker's stores; the graph passes it through. */
class UserStoreApi(private val controller: PersonSuggestController)
