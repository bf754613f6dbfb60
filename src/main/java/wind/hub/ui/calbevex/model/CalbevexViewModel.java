/*
 * Receives calbevex state changes through a listener holder. The constructor puts this model into
 * the holder and onCleared removes it, so the holder points at the model only while it is alive.
 * Each onStateChanged call is moved into a coroutine on this model's scope, which hands the state
 * to UpdateCalbevexStateJob. locationName and dataState start with no value.
 */
package wind.hub.ui.calbevex.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import datastate.DataState;

import meteogramlistener.CalbevexListener;
import meteogramlistener.CalbevexListenerHolder;

import viewmodelscope.ViewModelKt;

import meteogramstate.CalbevexState;

import intrinsics.Intrinsics;

import coroutinebuilders.BuildersKt;

import meteogrampresenter.CalbevexPresenter;

import settings.Settings;

import debug.DebugConfig;

import meteogramjobs.UpdateCalbevexStateJob;

public final class CalbevexViewModel extends ViewModel implements CalbevexListener {
    public final CalbevexListenerHolder listener;
    public final CalbevexPresenter calbevexPresenter;
    public final Settings settings;
    public final DebugConfig debug;

    public final MutableLiveData<String> locationName = new MutableLiveData<>();

    public final MutableLiveData<DataState> dataState = new MutableLiveData<>();

    public CalbevexViewModel(CalbevexListenerHolder listener, CalbevexPresenter calbevexPresenter, Settings settings, DebugConfig debug) {
        Intrinsics.checkNotNullParameter(calbevexPresenter, "calbevexPresenter");
        Intrinsics.checkNotNullParameter(debug, "debug");
        this.listener = listener;
        this.calbevexPresenter = calbevexPresenter;
        this.settings = settings;
        this.debug = debug;
        // The holder is not checked for null, so passing null fails here with a
        // NullPointerException. A model built later with the same holder replaces this one as its
        // listener.
        listener.listener = this;
    }

    @Override
    public void onStateChanged(CalbevexState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new UpdateCalbevexStateJob(this, state, null), 3, null);
    }

    @Override
    public void onCleared() {
        listener.listener = null;
    }
}
