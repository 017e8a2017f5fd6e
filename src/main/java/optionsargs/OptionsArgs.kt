/*
 * Exposes app.options.args.OptionsArgs as the same type under optionsargs.
 */
package optionsargs

typealias OptionsArgs = app.options.args.OptionsArgs
