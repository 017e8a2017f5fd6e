package state

/** The navigation state store telvirix AppModule provides (no member is called yet). */
interface NavigationStateStore
