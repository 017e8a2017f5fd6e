package app.component;

public interface ComponentHolder {
    /**
     * Returns the bm.a_2 held by this holder; whether each call returns the same instance is left
     * to implementations.
     */
    bm.a_2 getComponent();
}
