/*
 * Gives optionsrepository code the menuoptions.OptionsRepository type under this package.
 */
package optionsrepository

typealias OptionsRepository = menuoptions.OptionsRepository
