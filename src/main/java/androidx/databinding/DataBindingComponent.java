package androidx.databinding;

/**
 * The app's binding component. The bindings call only static binding adapters, so it holds no
 * adapter instance.
 */
public interface DataBindingComponent {
}
