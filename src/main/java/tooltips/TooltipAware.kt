/*
 * Gives TooltipHost a second name that refers to the same type.
 */
package tooltips

typealias TooltipAware = TooltipHost
