/*
 * Describes the three ways into onboarding as nested subclasses of one abstract base, each built
 * through the base's marker constructor with null. Each subclass holds one delay and derives
 * equality, hash and text form from that delay alone. Only LoginOptions and SignUpOptions expose
 * the delay through a getter.
 */
package app.onboarding;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class OnboardingEntry {
    /**
     * Companion has no members; this field only holds its instance.
     */
    public static final Companion instance = new Companion(null);

    private OnboardingEntry() {
    }

    public static final class Initial extends OnboardingEntry {
        private final long delay;

        public Initial(long delay) {
            super(null);
            this.delay = delay;
        }

        /** No delay, as Kotlin callers write Initial(). */
        public Initial() {
            this(0L);
        }

        /**
         * Equal only to another Initial with the same delay; Initial is final, so instanceof here
         * means the exact type, and Initial(0) equals Initial().
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Initial)) {
                return false;
            }
            if (this.delay != ((Initial) obj).delay) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Long.hashCode(this.delay);
        }

        public String toString() {
            return "Initial(delay=" + this.delay + ")";
        }

        /**
         * Default-argument overload: when bit 1 of mask is set, the passed delay is ignored and 0
         * is used, so mask 1 with delay 500 gives Initial(0), while mask 0 keeps 500. The marker
         * is not read.
         */
        public Initial(long delay, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 0 : delay);
        }
    }

    public static final class LoginOptions extends OnboardingEntry {
        private final long delay;

        public final long getDelay() {
            return this.delay;
        }

        public LoginOptions(long delay) {
            super(null);
            this.delay = delay;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginOptions)) {
                return false;
            }
            if (this.delay != ((LoginOptions) obj).delay) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Long.hashCode(this.delay);
        }

        public String toString() {
            return "LoginOptions(delay=" + this.delay + ")";
        }

        /**
         * Same rule as Initial: bit 1 of mask replaces the delay with 0.
         */
        public LoginOptions(long delay, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 0 : delay);
        }
    }

    public static final class SignUpOptions extends OnboardingEntry {
        private final long delay;

        public final long getDelay() {
            return this.delay;
        }

        public SignUpOptions(long delay) {
            super(null);
            this.delay = delay;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SignUpOptions)) {
                return false;
            }
            if (this.delay != ((SignUpOptions) obj).delay) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return Long.hashCode(this.delay);
        }

        public String toString() {
            return "SignUpOptions(delay=" + this.delay + ")";
        }

        /**
         * Only bit 1 is tested, so an odd mask such as 3 also zeroes the delay, while 2 keeps it.
         */
        public SignUpOptions(long delay, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 0 : delay);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The subclasses call this with null; the marker is never read.
     */
    public /* synthetic */ OnboardingEntry(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
