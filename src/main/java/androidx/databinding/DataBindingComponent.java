package androidx.databinding;

/**
 * The app's binding-adapter component that ViewDataBinding and DataBinderMapper name. The app's one
 * data-binding layout uses no binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
