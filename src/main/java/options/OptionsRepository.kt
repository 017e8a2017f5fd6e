/*
 * Lets the options package name menuoptions.OptionsRepository without an import.
 */
package options

typealias OptionsRepository = menuoptions.OptionsRepository
