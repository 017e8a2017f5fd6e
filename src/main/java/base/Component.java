package base;

/** The base of this package's components (BaseComponent); it declares no members. */
abstract class Component {
}
