package app.onboarding.presenter;

import coroutinecontext.Continuation;

import enums.EnumEntries;
import enums.EnumEntriesKt;

import telvirix.hello.core.model.auth.OnboardingStepModel;

import app.people.ProcessingState;

import processing.ProcessingItem;

import profile2.SelectionDelegate;

import app.task.Flow2;

public interface OnboardingRepository extends SelectionDelegate {

    void clear();

    Object fetchStatus(Continuation c);

    Object markCompleted(Continuation c);

    /**
     * Returns the flow directly for the given scope, with no Continuation, unlike the loading and
     * saving calls.
     */
    Flow2 observeSteps(UserScope scope);

    Object refresh(Continuation c);

    Object reset(Continuation c);

    Object saveStep(OnboardingStepModel step, Continuation c);

    void setToken(String token);

    void skipStep(long stepId, UserScope scope);

    /**
     * The completion item and the decision are passed through together with the step id and scope.
     */
    Object submitStep(long stepId, UserScope scope, ProcessingItem completion, ProcessingState decision, Continuation c);

    public enum UserScope {
        USER,
        GLOBAL_USER;

        /**
         * Built once from values(), so entries keep declaration order: USER, then GLOBAL_USER.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
