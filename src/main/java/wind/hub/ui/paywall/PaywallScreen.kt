/*
 * Builds the paywall screen in Jetpack Compose. PaywallScreen reads the state from a Hilt-provided
 * PaywallViewModel and passes it down to the drawing functions. It also turns the model's effects
 * into navigation and feeds user actions back to the model as PaywallEvent values. PaywallContent
 * lays out the background, the close and restore controls, the error dialog, and either a progress
 * spinner or PaywallProducts. ProductItem draws one product with its price-per-period title and a
 * subtitle. That subtitle comes from lifetime status, remaining trial time, or a price comparison
 * against products of the same type. Data flows down as state and actions flow up through
 * PaywallCallbacks; when the callbacks are null, every click does nothing.
 */
package wind.hub.ui.paywall

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import app.billing3.ProductDetails
import billing.ProductType
import com.lansavel.marine.weather.R
import app.windy.startup.observeEffects
import app.paywall.PaywallCallbacks
import app.paywall.PaywallDialog
import app.paywall.State as PaywallState
import app.paywall.ProductPriceComparator
import theme.MarineColors
import theme.Typography

/**
 * Stateless: everything shown comes from state. It stacks a full-width background image under an
 * inset Box that holds all the controls.
 */
@Composable
fun PaywallContent(
    state: PaywallState,
    callbacks: PaywallCallbacks? = null
    ) {
    Box(
        Modifier
            .fillMaxSize()
            .background(MarineColors.black)
    ) {
        // The image is drawn first, so every later child paints over it. ContentScale.Fit keeps
        // its aspect ratio at full width.
        Image(
            painter = painterResource(R.drawable.try_pro_background_sail1),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )

        // Only this inner Box takes systemBarsPadding, so the controls stay clear of the status
        // and navigation bars while the image behind can reach under them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
        ) {
            // The dialog shows only while state.error is non-null. Its dismissal goes back through
            // onErrorDismissed.
            ErrorDialog(error = state.error) {
                callbacks?.onErrorDismissed()
            }

            // Top bar
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .background(MarineColors.white.copy(alpha = 0.1f), RoundedCornerShape(12.dp))
                    .clickable { callbacks?.close() },
                tint = MarineColors.white
            )
            // Restore is aligned to TopEnd. The close icon above sets no alignment, so it takes
            // the Box default of TopStart.
            Text(
                text = stringResource(R.string.buyPro_restore),
                modifier = Modifier
                    .padding(16.dp)
                    .clickable { callbacks?.onRestoreClick() }
                    .align(Alignment.TopEnd),
                style = Typography.bodyMedium
            )

            // Anchored to the bottom. While inProgress is true, the spinner takes the place of the
            // whole product list and buy button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Products or progress indicator
                if (state.inProgress) {
                    Box(modifier = Modifier.padding(16.dp)) {
                        CircularProgressIndicator()
                    }
                } else {
                    PaywallProducts(state, callbacks)
                }
            }
        }
    }
}
/**
 * Draws nothing when error is null. The when has no else branch, so as an expression it must cover
 * every PurchaseState value. Pending maps to the no-purchase-to-restore text and Completed to the
 * product-fetch error text.
 */
@Composable
fun ErrorDialog(
    error: PurchaseState?,
    onDismiss:() -> Unit
){
    error?.let {
        val title = stringResource(R.string.error_title)
        val description = when (it) {
            PurchaseState.Pending -> stringResource(id = R.string.error_no_purchase_to_restore)
            PurchaseState.Completed -> stringResource(id = R.string.error_fetching_products)
        }
        PaywallDialog(title, description, onDismiss)
    }
}

/**
 * Recomposes from model.uiState.value on each pass. The activity is looked up from LocalContext
 * every time, and findActivity throws if the context chain holds no Activity.
 */
@Composable
fun PaywallScreen(
    screen: String,
    navController: NavController,
    model: PaywallViewModel = hiltViewModel(),
    ) {
    val state = model.uiState.value
    val context = LocalContext.current
    val activity = context.findActivity()

    // Keyed on screen, so the referring screen is sent once on first composition and again only
    // when screen changes, not on every recomposition.
    LaunchedEffect(key1 = screen) {
        model.handleEvent(PaywallEvent.SetReferringScreen(screen))
    }

    // Close pops this destination off the back stack. Finish navigates through the open_map
    // action.
    observeEffects(model.effect) {
        when(it){
            PaywallEffect.Close -> navController.popBackStack()
            PaywallEffect.Finish -> navController.navigate(ActionOnlyNavDirections(R.id.open_map))
        }
    }
    // A fresh callbacks object is built each composition. Each method only turns a UI action into
    // one PaywallEvent, and Continue carries the resolved activity.
    PaywallContent(state = state, callbacks = object :PaywallCallbacks{
        override fun onRestoreClick() {
            model.handleEvent(PaywallEvent.Restore)
        }
        override fun onPurchaseClick() {
            model.handleEvent(PaywallEvent.Continue(activity))
        }
        override fun onProductSelected(product: ProductDetails) {
            model.handleEvent(PaywallEvent.ProductSelected(product))
        }
        override fun close() {
            model.handleEvent(PaywallEvent.Back)
        }
        override fun onErrorDismissed() {
            model.handleEvent(PaywallEvent.Dismiss)
        }
    })
}


/**
 * Walks down baseContext links until it reaches an Activity. The Activity check must come first
 * because an Activity is itself a ContextWrapper. Any other context ends the walk with an
 * IllegalStateException. tailrec turns the recursion into a loop.
 */
private tailrec fun Context.findActivity(): Activity {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> error("no activity")
    }
}
/**
 * Has no layout of its own, so its children land in the caller's Column and get that Column's 8dp
 * spacing. If products is null, no items show, but the title and button still do.
 */
@Composable
fun PaywallProducts(state: PaywallState, callbacks:PaywallCallbacks?=null) {
    Text(
        text = stringResource(id = R.string.paywall_title),
        textAlign = TextAlign.Center,
        style = Typography.headlineLarge
    )
    state.products?.forEach {
        // Matched by id, so a selectedProduct equal in id but a different instance still counts. A
        // null selection marks no item.
        val selected = state.selectedProduct?.id == it.id
        ProductItem(productDetails = it, products = state.products, selected = selected, listener = {
            callbacks?.onProductSelected(it)
        })
    }

    Spacer(modifier = Modifier.height(8.dp))

    // Buy Button
    Button(
        onClick = { callbacks?.onPurchaseClick() },
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MarineColors.pink
        )
    ) {
        // `?.` yields null when nothing is selected, and null == false is false. So the try-pro
        // label shows only for a selected product with isNoTrial false; otherwise the label is
        // buy.
        val text = if (state.selectedProduct?.isNoTrial == false) {
            stringResource(id = R.string.try_pro)
        } else {
            stringResource(id = R.string.buy)
        }
        Text(text, color = MarineColors.white, style = Typography.labelMedium)
    }

    Spacer(modifier = Modifier.height(16.dp))
}


/**
 * products is the full list, used only to compare this item's price against others of the same
 * ProductType.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProductItem(productDetails: ProductDetails, products: List<ProductDetails>, selected: Boolean = false, listener: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { listener.invoke() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // composed adds the pink border only when selected and otherwise returns the chain
        // unchanged. Because it comes before padding, the border sits on the rounded outer edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .background(MarineColors.white.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                .composed {
                    if (selected) border(2.dp, MarineColors.pink, RoundedCornerShape(8.dp)) else this
                }
                .padding(16.dp)
        ) {
            Column {
                // Months pass the count both as the plural quantity and as the format argument, so
                // 3 months resolves to the "other" form with 3 filled in. The year entry passes no
                // format argument.
                val productPeriod =
                    when (productDetails.productType) {
                        ProductType.TYPE_YEAR -> {
                            pluralStringResource(R.plurals.year, 1)
                        }

                        ProductType.TYPE_1_MONTH -> {
                            pluralStringResource(R.plurals.month, 1, 1)
                        }

                        ProductType.TYPE_3_MONTHS -> {
                            pluralStringResource(R.plurals.month, 3, 3)
                        }

                        ProductType.TYPE_6_MONTHS -> {
                            pluralStringResource(R.plurals.month, 6, 6)
                        }

                        ProductType.TYPE_LIFETIME -> {
                            stringResource(R.string.lifetime)
                        }
                    }
                // Title
                val priceText = stringResource(R.string.per_period, productDetails.priceText, productPeriod)
                Text(
                    text = priceText,
                    color = if (selected) MarineColors.pink else MarineColors.white,
                    style = Typography.labelMedium
                )

                // The weighted spacer takes the leftover height of the fixed 75dp row, pushing the
                // subtitle to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Keeps only products with this item's productType. When the item comes from
                // products, as in PaywallProducts, the list includes the item itself.
                val similar = productDetails.run {
                    products.filter { (this.productType == it.productType) }
                }
                val sorted = similar.sortedWith(ProductPriceComparator())
                // Order of precedence: lifetime description first, then a running trial, then the
                // price comparison.
                val discountText =
                    if (productDetails.productType == ProductType.TYPE_LIFETIME) {
                        stringResource(id = R.string.lifetime_description)
                    } else if (
                        !productDetails.isNoTrial
                        && productDetails.trialSecondsLeft > 0L
                    ) {
                        // Integer division drops partial days. For example, 200000 seconds gives 2
                        // days, while anything under 86400 gives 0, and the subtitle is left
                        // empty.
                        val leftDays = productDetails.trialSecondsLeft / 60 / 60 / 24
                        if (leftDays != 0L) {
                            pluralStringResource(R.plurals.day_trial, leftDays.toInt(), leftDays)
                        } else {
                            ""
                        }
                    } else {
                        // minOf throws NoSuchElementException on an empty list. Only the cheapest
                        // product of a type can show a discount, and ties at the lowest price all
                        // qualify.
                        val cheapestPrice = sorted.minOf { it.priceAmountMicros }
                        if (cheapestPrice == productDetails.priceAmountMicros) {
                            // The last element under ProductPriceComparator's order serves as the
                            // reference price. If that price is below this one, the subtitle is
                            // empty.
                            val mostExpensive = sorted.last()
                            if (mostExpensive.priceAmountMicros < productDetails.priceAmountMicros) {
                                ""
                            } else {
                                val discountAmount = mostExpensive.priceAmountMicros - productDetails.priceAmountMicros
                                // For example, a reference of 60000000 micros and this price of
                                // 45000000 give 15000000 off, so 25.0, shown as 25. toInt
                                // truncates, so 33.3 shows as 33.
                                val discount = discountAmount.toFloat() / mostExpensive.priceAmountMicros * 100

                                // A difference of zero means a lone product of its type, or one
                                // equal to the reference price. It shows cancel anytime instead of
                                // a 0 discount.
                                if (discountAmount > 0) {
                                    stringResource(R.string.discount, discount.toInt())
                                } else {
                                    stringResource(id = R.string.cancel_anytime)
                                }
                            }
                        } else {
                            // Products that are not the cheapest of their type always fall here.
                            stringResource(id = R.string.cancel_anytime)
                        }
                    }
                Text(
                    text = discountText,
                    style = Typography.bodySmall
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // Shares listener with the enclosing row, so tapping either the radio or the row
                // selects the product.
                RadioButton(
                    selected = selected,
                    onClick = { listener.invoke() },
                    modifier = Modifier.size(20.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MarineColors.pink,
                        unselectedColor = MarineColors.inactive,
                        disabledColor = MarineColors.inactive
                    )
                )
            }
        }
    }

}
