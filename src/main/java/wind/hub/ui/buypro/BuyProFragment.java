/*
 * Shows the Pro purchase screen: it inflates a layout with two product grid buttons, a subscribe
 * button, a restore text, a close button, a progress indicator and a background video, and
 * connects them to a BuyProViewModel. onCreateView builds the binding and a VideoController, and
 * onViewCreated then sets the system bar appearance, the video source, observers for the view
 * model's screenState and screenEvents, and the click listeners before it launches the model's
 * StartJob. onDestroyView drops all of these. The back stack decides the referral reported and
 * where exitScreen goes: with no earlier screen the referral is "onboarding" and exit leads to the
 * map, otherwise exit returns to the earlier screen. applyInsets pads two views by the system
 * insets plus a fixed offset.
 */
package wind.hub.ui.buypro;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import background.BackgroundJob;
import background.BackgroundJobs;

import buyprobase.BuyProClickListener;
import buyprobase.BuyProFragmentBase;
import buyprobase.BuyProObserver;

import buyprosupport.StartJob;
import buyprosupport.ViewSpacing;

import buyprovideo.VideoController;
import buyprovideo.VideoPreparedListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import coroutines.CoroutineLauncher;

import java.util.Arrays;
import java.util.Iterator;

import lazyvalues.LazyValue;

import referral.BuyProScreen;
import referral.ReferredScreenPipeline;

import runtime.KotlinClasses;

import scopes.Scopes;

import transitions.ScreenTransition;

import viewtools.ViewTools;

import wind.hub.ui.buypro.model.BuyProViewModel;
import wind.hub.view.GridButton;

import windowstyle.WindowStyle;

public final class BuyProFragment extends BuyProFragmentBase implements BuyProScreen {
    /**
     * Null except between onCreateView and onDestroyView; applyInsets and onViewCreated read it
     * without a null check.
     */
    public c_2 binding;
    /**
     * Built in onCreateView and cleared in onDestroyView; onViewCreated uses it directly, so
     * onCreateView must have run first.
     */
    public VideoController presenter;
    public final LazyValue viewModel;
    /**
     * Dereferenced without a null check in onCreateView and onDestroyView, so it must be assigned
     * before the view is created; it holds this fragment as its screen only while the view exists.
     */
    public ReferredScreenPipeline referredScreenPipeline;
    public ScreenTransition enterAnimation;
    public ScreenTransition exitAnimation;
    public static final int INITIAL_VALUE = 0;

    @Override
    public void applyInsets(int i, int i2, int i3, int i4) {
        Context requireContext = requireContext();
        // A fixed offset added on top of each inset.
        int m = (int) ViewTools.getDimension(requireContext, com.lansavel.marine.weather.R.dimen.material_offset_xl);
        c_2 binding = this.binding;
        MaterialTextView materialTextView = (MaterialTextView) binding.e;
        // Only the fourth spacing value of the text view in e changes, set to the fourth inset
        // plus the offset; with an inset of 48 and an offset of 32 it becomes 80.
        ViewSpacing.update(materialTextView, null, null, null, i4 + m, 7);
        c_2 binding2 = this.binding;
        MaterialButton materialButton = (MaterialButton) binding2.c;
        // Likewise the button in c gets only its second value, the second inset plus the offset.
        ViewSpacing.update(materialButton, null, m + i2, null, null, 13);
    }

    // True when no screen other than navigation graphs lies below the current entry on the back stack.
    public final boolean hasNoPreviousScreen() {
        NavController controller = NavHostFragment.findNavController(this);
        Iterator<NavBackStackEntry> descendingIterator = controller.h.descendingIterator();
        // The first element from the descending iterator is the current entry itself, so it is
        // skipped.
        if (descendingIterator.hasNext()) {
            descendingIterator.next();
        }
        NavBackStackEntry previous = null;
        while (descendingIterator.hasNext()) {
            NavBackStackEntry next = descendingIterator.next();
            // Entries whose l is a NavGraph are passed over; the first other entry counts as the
            // previous screen.
            if (!(next.l instanceof NavGraph)) {
                previous = next;
                break;
            }
        }
        return previous == null;
    }

    public final void exitScreen() {
        BackgroundJobs backgroundJobs = getViewModel().backgroundJobs;
        // The background job starts before either navigation branch, so it runs whichever way the
        // screen is left.
        CoroutineLauncher.launch(backgroundJobs.scope, null, null, new BackgroundJob(backgroundJobs, null), 3, null);
        // With nothing beneath, the screen was the first step, so leaving it ends onboarding and
        // moves forward to the map instead of going back.
        if (hasNoPreviousScreen()) {
            BuyProViewModel viewModel2 = getViewModel();
            viewModel2.analytics.logEvent("onboarding_completed");
            NavController controller = NavHostFragment.findNavController(this);
            controller.navigate(com.lansavel.marine.weather.R.id.action_buyProFragment_to_mapFragment, null);
            return;
        }
        NavController controller = NavHostFragment.findNavController(this);
        // Otherwise there is an earlier screen, and the controller's f is called instead of
        // navigating forward.
        controller.f();
    }

    @Override
    public String getReferredScreen() {
        // This is the same back-stack test as in exitScreen; without an earlier screen the
        // referral is "onboarding" whatever the arguments hold.
        if (hasNoPreviousScreen()) {
            return "onboarding";
        }
        String screen = "unknown";
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing arguments or a missing key both fall back to "unknown".
            String referredScreen = arguments.getString("referred_screen", "unknown");
            if (referredScreen != null) {
                screen = referredScreen;
            }
        }
        return screen;
    }

    public final BuyProViewModel getViewModel() {
        return (BuyProViewModel) this.viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ReferredScreenPipeline pipeline = this.referredScreenPipeline;
        // The pipeline gets this screen before any view exists and keeps it until onDestroyView.
        pipeline.screen = this;
        View inflate = layoutInflater.inflate(com.lansavel.marine.weather.R.layout.fragment_buypro, viewGroup, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that view; for example, if restoreButton is absent the lookups stop there and the
        // message ends with its resource name.
        int i = com.lansavel.marine.weather.R.id.bottomProduct;
        GridButton gridButton = (GridButton) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.bottomProduct);
        if (gridButton != null) {
            i = com.lansavel.marine.weather.R.id.close_button;
            MaterialButton materialButton = (MaterialButton) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.close_button);
            if (materialButton != null) {
                i = com.lansavel.marine.weather.R.id.progress_bar;
                CircularProgressIndicator circularProgressIndicator =
                    (CircularProgressIndicator) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.progress_bar);
                if (circularProgressIndicator != null) {
                    i = com.lansavel.marine.weather.R.id.restoreButton;
                    MaterialTextView materialTextView = (MaterialTextView) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.restoreButton);
                    if (materialTextView != null) {
                        i = com.lansavel.marine.weather.R.id.subscribeButton;
                        MaterialButton materialButton2 = (MaterialButton) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.subscribeButton);
                        if (materialButton2 != null) {
                            i = com.lansavel.marine.weather.R.id.topProduct;
                            GridButton gridButton2 = (GridButton) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.topProduct);
                            if (gridButton2 != null) {
                                i = com.lansavel.marine.weather.R.id.videoView;
                                VideoView videoView = (VideoView) ViewTools.findChildViewById(inflate, com.lansavel.marine.weather.R.id.videoView);
                                if (videoView != null) {
                                    // All seven child views were found, so the binding and the
                                    // video controller are built together, and the controller also
                                    // receives this fragment.
                                    this.binding = new c_2((ConstraintLayout) inflate, gridButton, materialButton, circularProgressIndicator, materialTextView, materialButton2, gridButton2, videoView);
                                    this.presenter = new VideoController(this.binding, this);
                                    c_2 binding2 = this.binding;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) binding2.a;
                                    return constraintLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these with the view keeps the fragment from holding destroyed views; until the
        // next onCreateView, binding and presenter are null.
        this.presenter = null;
        this.binding = null;
        ReferredScreenPipeline pipeline = this.referredScreenPipeline;
        pipeline.screen = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WindowStyle.apply(this, false);
        Window window = requireActivity().getWindow();
        // Both branches clear the light-navigation-bar flag (value 16), so navigation bar icons
        // are drawn light; API 30 and up uses the insets controller, API 26 to 29 uses the decor
        // view flags, and older versions leave the bars unchanged.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                insetsController.setSystemBarsAppearance(0, 16);
            }
        } else if (Build.VERSION.SDK_INT >= 26) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -17);
        }
        VideoController videoController = this.presenter;
        Context requireContext = videoController.fragment.requireContext();
        // Audio focus request 0 (no focus) lets the video play without interrupting other audio;
        // the setter exists only from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            ((VideoView) videoController.binding.h).setAudioFocusRequest(0);
        }
        VideoView videoView = (VideoView) videoController.binding.h;
        String format = String.format("android.resource://%s/%d", Arrays.copyOf(new Object[]{requireContext.getPackageName(), Integer.valueOf(com.lansavel.marine.weather.R.raw.buy_pro_3_video)}, 2));
        Uri parse = Uri.parse(format);
        videoView.setVideoURI(parse);
        ((VideoView) videoController.binding.h).setOnPreparedListener(VideoPreparedListener.INSTANCE);
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // each time it is recreated.
        getViewModel().screenState.observe(getViewLifecycleOwner(), new BuyProObserver(this, 0));
        getViewModel().screenEvents.observe(getViewLifecycleOwner(), new BuyProObserver(this, 1));
        c_2 binding2 = this.binding;
        ((MaterialButton) binding2.c).setOnClickListener(new BuyProClickListener(this, 0));
        c_2 binding3 = this.binding;
        ((MaterialButton) binding3.f).setOnClickListener(new BuyProClickListener(this, 1));
        c_2 binding4 = this.binding;
        ((MaterialTextView) binding4.e).setOnClickListener(new BuyProClickListener(this, 2));
        c_2 binding5 = this.binding;
        ((GridButton) binding5.g).setOnClickListener(new BuyProClickListener(this, 3));
        c_2 binding6 = this.binding;
        ((GridButton) binding6.b).setOnClickListener(new BuyProClickListener(this, 4));
        // Logged only in the first-step case, pairing with the onboarding_completed event in
        // exitScreen.
        if (hasNoPreviousScreen()) {
            BuyProViewModel viewModel2 = getViewModel();
            viewModel2.analytics.logEvent("onboarding_started");
        }
        BuyProViewModel viewModel3 = getViewModel();
        // The start job is launched last, after the observers and listeners are in place.
        CoroutineLauncher.launch(Scopes.viewModelScope(viewModel3), null, null, new StartJob(viewModel3, null), 3, null);
    }

    public BuyProFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // The lazy view model comes from this fragment's own ViewModelStore, reached through
        // FragmentSupplier and then ViewModelStoreSupplier; the null factory producer means the
        // default factory is used, so the model lives as long as the fragment, not just its view.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, KotlinClasses.forClass(BuyProViewModel.class), new ViewModelStoreSupplier(fragmentSupplier), null);
    }
}
