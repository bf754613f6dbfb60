/*
 * A zero-argument producer that asks another producer for a ViewModelStoreOwner and returns that
 * owner's ViewModelStore; the cast fails if the producer yields anything else.
 */
package wind.hub.ui.buypro;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Producer;

import runtime.ArityLambda;

public final class ViewModelStoreSupplier extends ArityLambda implements Producer {
	public final Producer $ownerProducer;

	@Override
	public Object invoke() {
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.$ownerProducer.invoke()).getViewModelStore();
		return viewModelStore;
	}

	public ViewModelStoreSupplier(Producer ownerProducer) {
		super(0);
		this.$ownerProducer = ownerProducer;
	}
}
