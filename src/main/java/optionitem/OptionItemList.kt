/*
 * Lets code name optionitems.OptionItemList from the optionitem package.
 */
package optionitem

typealias OptionItemList = optionitems.OptionItemList
