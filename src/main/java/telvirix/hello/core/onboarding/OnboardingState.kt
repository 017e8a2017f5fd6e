package telvirix.hello.core.onboarding

/** The state machine's state under the name the repository contract gives it. */
typealias OnboardingFlowState = OnboardingState

/** The country code model under the package the phone screen imports it from. */
typealias CountryCodeModel = telvirix.hello.core.model.common.CountryCodeModel

/**
 * States of one onboarding flow (OnboardingRepositoryImpl). emailEnabled is the log-in flag:
 * true = log in to an existing account, false = sign up.
 */
sealed class OnboardingState {

    object Idle : OnboardingState()

    /** Phone entry, read by the phone screen as [countryCodeModel] and [isPasswordSet] (= log in). */
    abstract class PhoneInput : OnboardingState() {
        abstract val countryCodeModel: CountryCodeModel
        abstract fun isPasswordSet(): Boolean
    }

    data class Country(val emailEnabled: Boolean, val countryCode: CountryCodeModel) : PhoneInput() {
        override val countryCodeModel: CountryCodeModel get() = countryCode
        override fun isPasswordSet() = emailEnabled
    }

    /** A code was sent to an email address; the code screen reads it as [value]. */
    abstract class Plain : OnboardingState() {
        abstract val value: String
    }

    data class Requested(val code: String, val emailEnabled: Boolean) : Plain() {
        override val value: String get() = code
    }

    /** A code was sent to a phone number; the code screen reads [country] and [number]. */
    abstract class Phone : OnboardingState() {
        abstract val country: CountryCodeModel
        abstract val number: String
    }

    data class Verification(val countryCode: CountryCodeModel, val code: String, val emailEnabled: Boolean) : Phone() {
        override val country: CountryCodeModel get() = countryCode
        override val number: String get() = code
    }

    /** Email entry started (log in or sign up). */
    data class Flagged(val emailEnabled: Boolean) : OnboardingState()

    object EmailStep : OnboardingState()
    object NameStep : OnboardingState()
    object NicknameStep : OnboardingState()
    object PhotoStep : OnboardingState()
}
