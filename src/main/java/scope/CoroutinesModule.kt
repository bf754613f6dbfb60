package scope

/**
 * The coroutine module the app component is built with. Its scopes, jobs and dispatchers are
 * made by the component's own provider cases, so the module carries no state.
 */
class CoroutinesModule
