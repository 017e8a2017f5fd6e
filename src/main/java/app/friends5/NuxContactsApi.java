package app.friends5;

import app.task.g_2;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface NuxContactsApi {

    /**
     * Fills in the omitted arguments for fetchNuxContacts.
     */
    public abstract class Defaults {
        public static Object fetchNuxContacts(NuxContactsApi nuxContactsApi, String invite, Continuation $completion, int i, Object obj) {
            if (obj == null) {
                // Bit 0 of the mask means invite was left out, so it becomes null.
                if ((i & 1) != 0) {
                    invite = (String) null;
                }
                return nuxContactsApi.fetchNuxContacts(invite, $completion);
            }
            // A non-null obj always ends here.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchNuxContacts");
        }
    }

    Object fetchNuxContacts(String invite, Continuation $completion);

    void clearContacts();

    g_2 getContactsScope();

    List getContacts();
}
