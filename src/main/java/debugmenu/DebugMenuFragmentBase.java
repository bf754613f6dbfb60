package debugmenu;

import hilt.HiltInjectedFragment;

/**
 * Hilt fragment base of DebugMenuFragment: gives it the component's view-model factory and runs its
 * (empty) injection once.
 */
public abstract class DebugMenuFragmentBase extends HiltInjectedFragment {
    public DebugMenuFragmentBase() {
    }

    public DebugMenuFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    protected final void inject(Object component) {
        ((DebugMenuComponent) component).injectDebugMenuFragment();
    }
}
