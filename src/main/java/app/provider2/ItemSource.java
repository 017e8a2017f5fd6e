/*
 * Supplies phone contacts as a Flow of lists and, separately, as a plain List.
 */
package app.provider2;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

public interface ItemSource {
    Flow<List<telvirix.hello.core.model.contacts.PhoneContact>> getSource();

    List getItems();
}
