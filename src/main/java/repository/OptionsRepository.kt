/*
 * Makes menuoptions.OptionsRepository importable here under the same name.
 */
package repository

typealias OptionsRepository = menuoptions.OptionsRepository
