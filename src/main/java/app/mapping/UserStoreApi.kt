package app.mapping

import com.ellania.core.controller.PersonSuggestController

/** The person lookups behind the people picker's stores (the contact suggestions): the graph passes it through. */
class UserStoreApi(controller: PersonSuggestController) : PersonSuggestApi(controller)
