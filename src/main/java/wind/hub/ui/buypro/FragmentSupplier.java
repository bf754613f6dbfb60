/*
 * A zero-argument producer that returns the fragment it was built with; BuyProFragment uses it as
 * the owner for its view model store.
 */
package wind.hub.ui.buypro;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.ArityLambda;

public final class FragmentSupplier extends ArityLambda implements Producer {
	public final Fragment $this_viewModels;

	@Override
	public Object invoke() {
		return this.$this_viewModels;
	}

	public FragmentSupplier(Fragment fragment) {
		super(0);
		this.$this_viewModels = fragment;
	}
}
