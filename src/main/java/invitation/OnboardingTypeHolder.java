package invitation;

import telvirix.hello.core.onboarding.OnboardingType;

/**
 * Mutable box for the onboarding type. Everyone holding this instance sees setType changes, and
 * access is not synchronized.
 */
public final class OnboardingTypeHolder {
    private OnboardingType type;

    public OnboardingTypeHolder(OnboardingType initial){
        this.type = initial;
    }

    public final OnboardingType getType() {
        return type;
    }

    /** The same type under the name the state machine and the phone screen read. */
    public final OnboardingType getOnboardingType() {
        return type;
    }

    public final void setType(OnboardingType onboardingType) {
        this.type = onboardingType;
    }
}
