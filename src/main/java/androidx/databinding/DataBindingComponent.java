package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates for each app. The app's
 * binding adapters are all static, so no component getter is needed.
 */
public interface DataBindingComponent {
}
