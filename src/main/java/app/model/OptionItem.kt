/*
 * Exposes optionitems.OptionItem under the app.model package name.
 */
package app.model

typealias OptionItem = optionitems.OptionItem
