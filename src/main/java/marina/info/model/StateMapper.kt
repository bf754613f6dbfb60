/*
 * Adapts a flow of marina results into screen states: each result is mapped to an InfoState and
 * forwarded to the upstream collector. Loading and Empty map one-to-one, and any other result type
 * throws. Success builds contact rows in a fixed order (phone, web host, email, VHF) from
 * whichever fields are non-blank.
 */
package marina.info.model

import android.net.Uri
import app.contact.ActionButton
import app.contact.CallButton
import app.contact.CallButtonAction
import app.contact.InfoState
import app.marina.MarinaInfoResult
import com.lansavel.marine.weather.R
import kotlinx.coroutines.flow.FlowCollector
import wind.hub.ui.marina.info.MarinaInfoViewModel

class StateMapper<T : MarinaInfoResult>(
    private val upstream: FlowCollector<InfoState>,
    private val viewModel: MarinaInfoViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val state = when (value) {
            MarinaInfoResult.Loading -> InfoState.Loading
            MarinaInfoResult.Empty -> InfoState.Empty
            is MarinaInfoResult.Success -> {
                val info = value.info
                // Set only when a phone row is added, so the info state carries a call button just
                // for marinas with a phone number.
                var callButton: CallButton? = null
                val buttons = ArrayList<ActionButton>().apply {
                    if (!info.phone.isNullOrBlank()) {
                        this += ActionButton(
                            iconRes = R.drawable.ic_phone,
                            text = info.phone!!,
                            action = CallButtonAction.Phone(info.phone!!)
                        )
                        callButton = CallButton(action = CallButtonAction.Phone(info.phone!!))
                    }
                    // The row text is only the URL's host, while the action keeps the full URL;
                    // blank or null URLs are never parsed.
                    val host = if (!info.url.isNullOrBlank()) Uri.parse(info.url!!).host else null
                    if (host != null) {
                        // A URL with no host adds no row, e.g. a relative "marina/info" parses with
                        // a null host.
                        this += ActionButton(
                            iconRes = R.drawable.ic_web,
                            text = host,
                            action = CallButtonAction.Url(info.url!!)
                        )
                    }
                    if (!info.email.isNullOrBlank()) {
                        this += ActionButton(
                            iconRes = R.drawable.ic_feedback,
                            text = info.email!!,
                            action = CallButtonAction.Email(info.email!!)
                        )
                    }
                    // The VHF row gets a localized label prefix and, unlike the other rows, a
                    // Dismiss action rather than a contact action.
                    if (!info.vhf.isNullOrBlank()) {
                        this += ActionButton(
                            iconRes = R.drawable.ic_radio,
                            text = viewModel.contentSource.resourceManager.getString(R.string.spot_details_attributes_vhf) + ": " + info.vhf,
                            action = CallButtonAction.Dismiss
                        )
                    }
                }
                InfoState.Info(rows = buttons, callButton = callButton, type = info.type)
            }

            else -> error("Unknown state $value")
        }

        // Forwarding comes after mapping, so an unknown result throws before anything reaches
        // upstream.
        this.upstream.emit(state)
    }
}
