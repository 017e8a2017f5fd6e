/*
 * Makes tooltips.TooltipHost usable under this package's name.
 */
package telvirix.hello.ui.tooltips

typealias TooltipAware = tooltips.TooltipHost
