/*
 * Provides a base for view models where UI events flow one way and state and one-off effects flow
 * back. Events passed to setEvent go into a shared flow, and a collector started at construction
 * hands each one to the subclass's handleEvent. Subclasses replace the Compose state through
 * updateState and send one-off effects through a channel that the UI reads as a flow.
 */
package app.windy.startup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<Event : ViewEvent, UiState : ViewState, Effect : ViewEffect> : ViewModel() {

    /**
     * Lazy so that the abstract createInitialState runs on first access, not inside this base
     * constructor, before subclass fields are initialised.
     */
    private val initialState: UiState by lazy { createInitialState() }

    private val _state: MutableState<UiState> by lazy {
        mutableStateOf(initialState)
    }

    private val state: State<UiState> by lazy { _state }

    /**
     * With no replay or buffer, emit suspends until the collector started in init has taken the
     * event.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()


    /**
     * A rendezvous channel: send suspends until a collector receives, and each effect goes to a
     * single collector.
     */
    private val _effect: Channel<Effect> = Channel()

    val effect = _effect.receiveAsFlow()

    val uiState: State<UiState>
        get() = state

    init {
        viewModelScope.launch {
            _event.collect {
                handleEvent(it)
            }
        }
    }

    abstract fun createInitialState(): UiState

    abstract fun handleEvent(event: Event)


    fun setEvent(event: Event) {
        viewModelScope.launch { _event.emit(event) }
    }

    protected fun setEffect(builder: () -> Effect) {
        // The builder runs on the caller's thread right away, so the effect holds values from the
        // moment of the call.
        val effectValue = builder()
        viewModelScope.launch { _effect.send(effectValue) }
    }

    protected fun updateState(update: UiState.() -> UiState) {
        // The lambda gets the current state as its receiver, and whatever it returns replaces the
        // state that Compose observes.
        val newState = uiState.value.update()
        _state.value = newState
    }

    protected fun setState(update: UiState.() -> UiState) = updateState(update)

    protected fun sendEffect(builder: () -> Effect) = setEffect(builder)
    companion object{
         // Runs the block on the IO dispatcher and is cancelled with the view model.
         fun ViewModel.launchIo(block: suspend () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) { block() }
    }

}
