/*
 * Shows the calbevex Compose screen for a location passed in the fragment arguments. The view
 * model is created lazily from this fragment's own ViewModelStore: ViewModelStoreProvider reads
 * the store from the fragment that FragmentProvider returns. onCreateView returns a ComposeView
 * whose content renders CalbevexScreen from that view model. onViewCreated reads the coordinates
 * and starts the load job on the view model's scope.
 */
package wind.hub.ui.calbevex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentViewModelLazyKt;

import composeruntime.Composer;

import kotlincore.Lazy;
import kotlincore.Unit;

import java.util.Objects;

import viewmodelscope.ViewModelKt;

import functions.Function2;

import jvminternal.Lambda;
import jvminternal.Reflection;

import intrinsics.Intrinsics;

import coroutinebuilders.BuildersKt;

import composeinternal.ComposableLambdaKt;

import geo.Coordinates;

import wind.hub.ui.calbevex.model.CalbevexViewModel;

import meteogramui.BaseFragment;
import meteogramui.CalbevexScreenKt;

import meteogramjobs.LoadCalbevexJob;

/**
 * Hosts the Compose calbevex screen. Its view model is scoped to this fragment's own
 * ViewModelStore.
 */
public final class CalbevexFragment extends BaseFragment {
    /**
     * No factory producer is passed, so androidx falls back to the fragment's default view model
     * factory. The store producer ties the instance to this fragment rather than to its activity.
     */
    public final Lazy<CalbevexViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(CalbevexViewModel.class), new ViewModelStoreProvider(new FragmentProvider(this)), null);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        CalbevexViewModel m = this.viewModel.getValue();
        Bundle arguments = getArguments();
        // A missing arguments bundle and a missing key both give 0.0, so a fragment opened without
        // arguments loads for (0.0, 0.0) instead of failing.
        double latitude = arguments == null ? 0.0 : arguments.getDouble("latitude");
        Bundle arguments1 = getArguments();
        double longitude = arguments1 == null ? 0.0 : arguments1.getDouble("longitude");
        Coordinates coord = new Coordinates(latitude, longitude);
        Objects.requireNonNull(m);
        // Each call launches a fresh load. If the view is recreated while the view model survives,
        // onViewCreated runs again and starts another LoadCalbevexJob for the same coordinates.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(m), null, null, new LoadCalbevexJob(m, coord, null), 3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ComposeView composeView = new ComposeView(context, null, 0, 6);
        final class CalbevexContent extends Lambda implements Function2 {
            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                Composer composer = (Composer) composerArg;
                // Skip recomposition when nothing changed and the composer allows skipping.
                if ((((Number) changedArg).intValue() & 0xb ^ 2) == 0 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The Lazy yields the same instance on every recomposition, so the screen
                    // always reads the model bound to this fragment.
                    CalbevexScreenKt.CalbevexScreen(viewModel.getValue(), composer, 8);
                }
                return Unit.INSTANCE;
            }

            CalbevexContent() {
                super(2);
            }
        }
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-985532939, true, new CalbevexContent()));
        return composeView;
    }
}
