/*
 * Declares an empty package-private abstract subclass of Component with no members.
 */
package base;

abstract class BaseComponent extends Component {
}
