/*
 * Lets code in package listitems name sections.ListItem directly.
 */
package listitems

typealias ListItem = sections.ListItem
