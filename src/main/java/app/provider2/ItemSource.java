package app.provider2;

import app.task.Flow2;

import java.util.List;

/**
 * Supplies a Flow2 and a raw List, so callers must cast each element themselves.
 */
public interface ItemSource {
    Flow2 getSource();

    List getItems();
}
