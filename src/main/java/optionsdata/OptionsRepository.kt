/*
 * Lets the optionsdata package name menuoptions.OptionsRepository directly.
 */
package optionsdata

typealias OptionsRepository = menuoptions.OptionsRepository
