package app.di;

/**
 * Service-level contract. It also carries AppInjector, so App injection is declared here.
 */
public abstract class ServiceComponentBase implements po.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, uo.a_2, AppInjector {
}
