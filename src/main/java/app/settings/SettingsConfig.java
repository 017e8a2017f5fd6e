/*
 * Immutable value object with two visibility flags, compared and hashed on both fields; only
 * deleteAccountVisible has a getter.
 */
package app.settings;

public final class SettingsConfig {
    private final boolean deleteAccountVisible;
    private final boolean profileVisible;

    public SettingsConfig(boolean profileVisible, boolean deleteAccountVisible) {
        this.profileVisible = profileVisible;
        this.deleteAccountVisible = deleteAccountVisible;
    }

    public final boolean getDeleteAccountVisible() {
        return this.deleteAccountVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsConfig)) {
            return false;
        }
        SettingsConfig settingsConfig = (SettingsConfig) other;
        return this.profileVisible == settingsConfig.profileVisible && this.deleteAccountVisible == settingsConfig.deleteAccountVisible;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the profile bit plus the delete-account bit, which gives four
        // distinct values: false/false 0, false/true 1, true/false 31, true/true 32. Equal configs
        // therefore hash alike, and unequal ones never collide.
        int i = this.profileVisible ? 1 : 0;
        int i2 = i * 31;
        return i2 + (this.deleteAccountVisible ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SettingsConfig(profileVisible=" + this.profileVisible + ", deleteAccountVisible=" + this.deleteAccountVisible + ')';
    }
}
