/*
 * Abstract type joining Hilt's view-model component with the view-model factories entry point.
 */
package app.di;

public abstract class ViewWithFragmentComponentBase implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
