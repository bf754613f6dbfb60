package app.contract

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ActivityContract<I, O> {

    /**
     * The wrapper lets a null O count as a result, distinct from checkPermissions returning null
     * for none.
     */
    class ContractResult<T>(val value: T)

    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * Converts intent passed as a result to [O].
     *
     * @param [intent] intent returned as the result. May be null.
     * @param [resultCode] result status code
     *
     * @return type of [O]
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    open fun checkPermissions(context: ComponentActivity, input: I): ContractResult<O>? = null
}
