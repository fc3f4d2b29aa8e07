/* Stand-in for the data binding runtime (not served): the interface that the data binding compiler generates
 * for an app, listing the binding adapters a layout needs. The app's layouts use none, so it has no methods. */
package androidx.databinding;

public interface DataBindingComponent {
}
