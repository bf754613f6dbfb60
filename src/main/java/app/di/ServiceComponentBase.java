/*
 * Abstract app-level contract: two Hilt entry points, one for the retained-component builder, plus
 * AppInjector's inject(App).
 */
package app.di;

public abstract class ServiceComponentBase implements
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, AppInjector {
}
