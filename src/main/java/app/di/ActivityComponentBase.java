package app.di;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import launcher.LauncherComponent;

/**
 * Activity-level contract. ActivityComponentImpl supplies every listed interface's methods,
 * including launcher injection.
 */
public abstract class ActivityComponentBase implements ro.a_2.a_3,
        ro.e_2,
        dagger.hilt.android.internal.managers.f_2.a_2,
        ViewComponentManager.a_2,
        uo.a_2,
        LauncherComponent {
}
