/*
 * Lets code in package listitem name sections.ListItem directly.
 */
package listitem

typealias ListItem = sections.ListItem
