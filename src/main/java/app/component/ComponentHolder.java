package app.component;

public interface ComponentHolder {
    /**
     * Returns the javax.inject.Provider held by this holder; whether each call returns the same instance is left
     * to implementations.
     */
    javax.inject.Provider getComponent();
}
