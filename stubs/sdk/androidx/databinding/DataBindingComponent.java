/*
 * STAND-IN for the interface the data-binding compiler generates into every app that uses data binding
 * (not part of any served library; this build runs no data-binding compiler). The app declares no
 * instance binding adapters, so the generated interface has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
