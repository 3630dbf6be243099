package androidx.databinding;

/**
 * The application's binding component (the data-binding compiler generates it in an app build).
 * No layout of this app uses instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
