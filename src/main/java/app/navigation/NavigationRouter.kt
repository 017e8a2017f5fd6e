/*
 * Lets code refer to RouteNavigator by the name NavigationRouter.
 */
package app.navigation

typealias NavigationRouter = RouteNavigator
