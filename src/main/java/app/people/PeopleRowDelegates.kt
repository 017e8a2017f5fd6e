/*
 * Builds each row in code, with no layout files. Three of the five delegates show a single
 * TextView from textRow, the divider is a plain View, and the permission row stacks text above a
 * button. Delegates claim rows by a type check in matchesItem. Only the permission delegate acts
 * beyond its own row: it emits a ShowTabAction for the contacts tab into the viewActions flow it
 * is given.
 */
package app.people

import activity.StringItem
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.AdapterDelegate
import app.invite.InviteTab
import app.resources.StringResources
import app.user.Divider
import app.user.NoContacts
import app.user.PermissionRequest
import app.user.SearchEmpty
import app.user.SentRequestItem
import app.user.UserHeader
import app.user.UserState
import kotlinx.coroutines.flow.MutableSharedFlow
import sections.ListItem
import telvirix.hello.core.ui.base.ViewAction
import user.ShowTabAction

/**
 * The rows of the people picker's pages that its other delegates do not draw: section titles, requests the user sent,
 * the empty and failed states, the divider, the invitations page's header and the contacts permission request.
 */
object PeopleRowDelegates {

    /**
     * Converts dp to pixels with the parent's density and truncates the result. For example, 16 at
     * density 2.625 gives 42, and 1 at density 0.75 gives 0.
     */
    private fun ViewGroup.dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    /**
     * The shared text row uses full width and content height as RecyclerView.LayoutParams, since
     * the RecyclerView lays these views out. It has 16 dp side padding and 8 dp vertical padding.
     */
    private fun ViewGroup.textRow(bold: Boolean = false, center: Boolean = false) = TextView(context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(dp(16), dp(8), dp(16), dp(8))
        // Passing the current typeface keeps its family and only adds bold.
        if (bold) setTypeface(typeface, Typeface.BOLD)
        if (center) gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Keeps the TextView so binding can set text without a view lookup.
     */
    class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** A section's title (StringItem's text). */
    class SectionDelegate : AdapterDelegate<StringItem, TextHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is StringItem
        override fun createViewHolder(parent: ViewGroup) = TextHolder(parent.textRow(bold = true))
        override fun bindItem(item: StringItem, holder: TextHolder, payloads: List<Any>) {
            holder.text.text = item.key
        }
    }

    /** A request the user sent: the person's name and the subtitle (mutual friends or the threads). */
    class SentRequestDelegate : AdapterDelegate<SentRequestItem, TextHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is SentRequestItem
        override fun createViewHolder(parent: ViewGroup) = TextHolder(parent.textRow())
        override fun bindItem(item: SentRequestItem, holder: TextHolder, payloads: List<Any>) {
            // Null parts are dropped before joining. A name "Ann" with a null subtitle shows just
            // "Ann", both parts present show two lines, and both null leave the row empty.
            holder.text.text = listOfNotNull(item.name, item.subtitle).joinToString("\n")
        }
    }

    /** A page's message row: nothing found, no contacts, the page failed to load, or the invitations page's header. */
    class MessageDelegate : AdapterDelegate<ListItem, TextHolder>() {
        /**
         * Four unrelated row types share this delegate, hence its ListItem item type.
         */
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) =
            item is SearchEmpty || item is NoContacts || item is UserState || item is UserHeader
        override fun createViewHolder(parent: ViewGroup) = TextHolder(parent.textRow(center = true))
        override fun bindItem(item: ListItem, holder: TextHolder, payloads: List<Any>) {
            // Only UserState reaches the else branch, since matchesItem admits no other type, so
            // it shows the load-failed text.
            holder.text.setText(
                when (item) {
                    is SearchEmpty -> StringResources.pickerSearchEmpty
                    is NoContacts -> StringResources.pickerNoContacts
                    is UserHeader -> StringResources.pickerInvitesHeader
                    else -> StringResources.pickerLoadFailed
                }
            )
        }
    }

    class DividerHolder(view: View) : RecyclerView.ViewHolder(view)

    /** A thin line between a page's rows and its footer. */
    class DividerDelegate : AdapterDelegate<Divider, DividerHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is Divider
        override fun createViewHolder(parent: ViewGroup) = DividerHolder(View(parent.context).apply {
            // maxOf keeps the line at least one pixel high when dp(1) truncates to 0 on
            // low-density screens.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxOf(1, parent.dp(1)))
            setBackgroundColor(0x1F000000)
        })
        /**
         * A divider carries no data, so binding does nothing.
         */
        override fun bindItem(item: Divider, holder: DividerHolder, payloads: List<Any>) = Unit
    }

    /**
     * Holds the button so each bind can attach its click listener directly.
     */
    class PermissionHolder(view: LinearLayout, val button: Button) : RecyclerView.ViewHolder(view)

    /** The contacts page without the contacts permission: the button asks for it (the picker's contacts tab flow). */
    class PermissionDelegate(private val viewActions: MutableSharedFlow<ViewAction>) : AdapterDelegate<PermissionRequest, PermissionHolder>() {
        override fun matchesItem(item: ListItem, items: List<ListItem>, position: Int) = item is PermissionRequest
        /**
         * Built in code: the prompt text sits above the button, and both are centred in a
         * full-width vertical row.
         */
        override fun createViewHolder(parent: ViewGroup): PermissionHolder {
            val text = parent.textRow(center = true).apply { setText(StringResources.pickerContactsPermission) }
            val button = Button(parent.context).apply { setText(StringResources.pickerContactsPermissionButton) }
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(text)
                addView(button)
            }
            return PermissionHolder(row, button)
        }
        override fun bindItem(item: PermissionRequest, holder: PermissionHolder, payloads: List<Any>) {
            // The listener is set on every bind and replaces any earlier one. tryEmit does not
            // suspend, so it can run in the click callback; whether the action is taken depends on
            // how viewActions was created.
            holder.button.setOnClickListener { viewActions.tryEmit(ShowTabAction(InviteTab.CONTACTS)) }
        }
    }
}
