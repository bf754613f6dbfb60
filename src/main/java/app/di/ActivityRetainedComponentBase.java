package app.di;

/**
 * Contract implemented by ActivityRetainedComponentImpl, which also hands out view model builders.
 */
public abstract class ActivityRetainedComponentBase implements oo.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        uo.a_2 {
}
