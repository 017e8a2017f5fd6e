/*
 * Reads phone contacts from the Android contacts provider into PhoneContact objects sorted by
 * display name, and serves them either as a direct list or as a one-shot flow.
 */
package app.provider2

import android.app.Application
import android.provider.ContactsContract
import telvirix.hello.core.model.contacts.PhoneContact
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PhoneContactRepository(app: Application) : ItemSource {
    private companion object {
        private val PROJECTION = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
    }

    private val resolver = app.contentResolver

    private fun queryPhoneContacts(): List<PhoneContact> {
        val list = ArrayList<PhoneContact>()
        // The sort is an SQL order clause on the upper-cased display name, so ordering ignores
        // case. A null cursor leaves the list empty.
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            PROJECTION,
            null,
            null,
            "UPPER(display_name)ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)) ?: ""
                // Strip spaces, dashes and parentheses from the number
                val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))?.let {
                    it.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                } ?: ""
                // Rows without a name or a number are skipped. Because the phone table has one row
                // per number, a contact with several numbers yields one entry per number, each
                // holding a single phone.
                if (name.isNullOrEmpty() || phone.isEmpty()) {
                    continue
                }
                list.add(PhoneContact(id.hashCode(), name.ifEmpty { phone }, null, null, listOf(phone), emptyList()))
            }
        }
        return list
    }

    override fun getItems(): List<PhoneContact> = queryPhoneContacts()

    /**
     * This is a cold flow: each collection runs the query again and emits one list.
     */
    override fun getSource(): Flow<List<PhoneContact>> = flow {
        emit(queryPhoneContacts())
    }
}
