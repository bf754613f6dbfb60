/*
 * Runs the startup Initializer classes listed in a metadata Bundle. discoverInitializers keeps
 * each key whose string value equals the androidx_startup string resource and whose class
 * implements Initializer. doInitialize then builds each one, runs its dependencies first, and
 * caches the create result in initializedResults. The initializing set holds the chain of
 * components being built right now, so meeting one of them again is reported as a cycle.
 * getInstance hands out one process-wide instance.
 */
package app.lansavel.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;


public final class StartupInitializer {

    /**
     * Application context taken from whatever context was passed; every Initializer.create
     * receives this one.
     */
    public final Context appContext;

    /**
     * Classes found by discoverInitializers; a later call walks the old entries again, and the
     * cache returns their stored results.
     */
    public final HashSet<Class<?>> discoveredClasses;

    /**
     * Component class to its create result; doInitialize uses containsKey, so a null result still
     * counts as done.
     */
    public final HashMap<Class<?>, Object> initializedResults;

    public static volatile StartupInitializer instance;

    public static final Object lock = new Object();

    public StartupInitializer(Context context) {
        appContext = context.getApplicationContext();
        discoveredClasses = new HashSet<>();
        initializedResults = new HashMap<>();
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once set, the locked re-check stops
     * two threads each building one. Only the first caller's context is used; later contexts are
     * ignored.
     */
    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public final void discoverInitializers(Bundle bundle) {
        // Bundle entries whose value equals this string are taken as initializer class names.
        String startupValue = appContext.getString(app.lansavel.startup.StartupResIds.androidx_startup);
        if (bundle != null) {
            try {
                HashSet<Class<?>> initializing = new HashSet<>();
                for (String key : bundle.keySet()) {
                    String value = bundle.getString(key, null);
                    // Calling equals on startupValue means a missing or non-string value, read
                    // back as the null default, simply does not match.
                    if (startupValue.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        // Classes that are not Initializers are skipped silently, while an unknown
                        // class name ends discovery with StartupException.
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<Initializer> initializerClass =
                                    (Class<Initializer>) clazz;
                            discoveredClasses.add(initializerClass);
                        }
                    }
                }
                for (Class<?> element : discoveredClasses) {
                    doInitialize(element, initializing);
                }
            } catch (ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    /**
     * Returns the cached or newly created result for component. Example: A depends on B;
     * doInitialize(A) puts A in initializing, builds B first, then calls A.create and caches both,
     * so a later request for B returns B's cached result.
     */
    @SuppressWarnings("unchecked")
    public final Object doInitialize(
            Class<?> component,
            HashSet<Class<?>> initializing
    ) {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (tracingEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // Being in initializing means the component is an ancestor in the current recursion,
            // as in A -> B -> A.
            if (initializing.contains(component)) {
                String message = String.format(
                        "Cannot initialize %s. Cycle detected.", component.getName()
                );
                throw new IllegalStateException(message);
            }
            Object result = null;
            if (!initializedResults.containsKey(component)) {
                initializing.add(component);
                try {
                    Class<Initializer> infoClass = (Class<Initializer>) component;
                    Initializer starter =
                            infoClass.getDeclaredConstructor().newInstance();

                    List<? extends Class<?>> dependencies =
                            starter.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<?> clazz : dependencies) {
                            // Dependencies are only made ready here; their results are not passed
                            // to this component's create.
                            if (!initializedResults.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                    result = starter.create(appContext);
                    // Removed after create so another branch can reach the same component without
                    // a false cycle; the cache then answers it.
                    initializing.remove(component);
                    initializedResults.put(component, result);
                } catch (Throwable throwable) {
                    // Every failure is wrapped, including reflection errors and a StartupException
                    // from a nested dependency.
                    throw new StartupException(throwable);
                }
            } else {
                result = initializedResults.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
