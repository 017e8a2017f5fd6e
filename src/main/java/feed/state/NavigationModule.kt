package feed.state

/** The onboarding graph's module: the onboarding component hands it to the phone step as its validator. */
class NavigationModule : PhoneNumberValidator()
