package hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * What each Hilt-style fragment base written beside HiltFragmentBase holds around its own inject
 * call: the fragment component, the context wrapper made at first attach, and the inject-once
 * flag. Each base keeps its superclass and its one inject call.
 */
public final class HiltFragmentState implements GeneratedComponentManager<Object> {
    private final Fragment fragment;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasHiltContext;
    private boolean injected = false;

    public HiltFragmentState(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(fragment);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The fragment's context: none while detached with the flag unset, otherwise the wrapper made
     * at first attach.
     */
    public Context context(Context fragmentContext) {
        if (fragmentContext == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext(fragmentContext);
        return contextWrapper;
    }

    /** For both onAttach overloads: true only on the first attach, when the base injects. */
    public boolean attach(Context fragmentContext) {
        initializeComponentContext(fragmentContext);
        if (injected) {
            return false;
        }
        injected = true;
        return true;
    }

    /** A fragment that comes back attached to a different activity fails here. */
    public void checkSameActivity(Activity activity) {
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
    }

    /** Inflated views get a context that points back at the fragment for their view components. */
    public LayoutInflater inflater(LayoutInflater inflater) {
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, fragment));
    }

    private void initializeComponentContext(Context fragmentContext) {
        // Wrapper and flag are both fixed on the first call; later attaches keep them.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(fragmentContext, fragment);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(fragmentContext);
        }
    }
}
