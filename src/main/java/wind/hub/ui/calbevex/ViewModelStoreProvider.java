/*
 * Resolves a ViewModelStore lazily: each invoke asks the owner producer for its current owner and
 * returns that owner's store. This is how the calbevex view model gets scoped to its fragment.
 */
package wind.hub.ui.calbevex;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import intrinsics.Intrinsics;

import jvminternal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;
    @Override
    public ViewModelStore invoke()
    {
        Object owner = ownerProducer.invoke();
        // The cast throws ClassCastException if the producer returns anything that is not a
        // ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner)owner).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
    public ViewModelStoreProvider(Function0 ownerProducer)
    {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
