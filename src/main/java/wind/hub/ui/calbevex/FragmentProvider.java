/*
 * Returns the fragment it was built with on every invoke; ViewModelStoreProvider uses it as the
 * owner whose store it reads.
 */
package wind.hub.ui.calbevex;

import androidx.fragment.app.Fragment;

import functions.Function0;

import jvminternal.Lambda;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    @Override
    public final Object invoke()
    {
        return fragment;
    }
    public FragmentProvider(Fragment fragment)
    {
        super(0);
        this.fragment = fragment;
    }
}
