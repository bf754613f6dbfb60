/*
 * Composable body for one selectable row. The row is padded and clickable, and holds a radio
 * button plus clickable text. The radio button is checked when item equals selectedItem. The text
 * shows the item name in title weight, then the base URL in body weight. All three click targets
 * call onItemSelected(item). Every start call must be matched by its end call in the same order on
 * every composition, or the composer's slot table gets out of step.
 */
package ui.actions

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import api.ApiType
import clickabletext.ClickableText
import common.materializerOf
import fonts.FontWeight
import gestures.clickable
import layout.Arrangement
import layout.NodeUpdater
import layout.rowMeasurePolicy
import layoutpadding.padding
import layoutpadding.paddingSides
import material.RadioButton
import node.UiNode
import richtext.AnnotatedText
import richtext.SpanStyle
import runtime.Applier
import runtime.Composer
import theme.Dimens
import ui.Alignment
import ui.Modifier
import unit.Density
import unit.LayoutDirection
import updaters.skippableUpdate

/**
 * Implements (Composer, Int) -> Unit so an instance can be passed wherever composable content of
 * that shape is expected.
 */
class ItemRowContent(
  private val onItemSelected: (ApiType) -> Unit,
  private val item: ApiType,
  invoke: Int,
  private val selectedItem: ApiType?
) : (Composer, Int) -> Unit {

  override fun invoke(composer: Composer, changed: Int) {
    // When the flags and composer state allow skipping, the whole row keeps its previous output.
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val modifier = padding(
        Modifier,
        Dimens.spacingXl
      )

      // Caches the click lambda in a composer slot. It is rebuilt only when onItemSelected or item
      // changed, or when the slot is still Empty, so recompositions reuse the same instance.
      composer.startReplaceableGroup(511388516)
      var changedAction = composer.changed(onItemSelected) or composer.changed(item)
      var action: Any? = composer.rememberedValue()
      val empty = Composer.Empty
      if (changedAction || (action === empty)) {
        action = { onItemSelected(item) }
        composer.updateRememberedValue(action)
      }
      composer.endReplaceableGroup()
      val m = clickable(modifier, action as () -> Unit)

      val alignment = Alignment.CenterVertically
      composer.startReplaceableGroup(693286680)
      // Row layout: children placed from the start and centred vertically.
      val rowMeasurePolicy = rowMeasurePolicy(Arrangement.Start, alignment, composer)
      composer.startReplaceableGroup(-1323940314)
      // Reads the current composition locals so they can be pushed into the layout node below.
      val density = composer.consume(LocalDensity) as Density
      val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
      val viewConfiguration = composer.consume(LocalViewConfiguration) as ViewConfiguration
      val constructor = UiNode.Constructor
      val materializedModifier = materializerOf(m)
      if (composer.applier !is Applier) {
        NodeUpdater.invalidApplier()
      }
      // Creates a new UiNode on first insertion; on later compositions the existing node is used.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      NodeUpdater.update(
        composer,
        rowMeasurePolicy,
        UiNode.SetMeasurePolicy
      )
      NodeUpdater.update(
        composer,
        density,
        UiNode.SetDensity
      )
      NodeUpdater.update(
        composer,
        layoutDirection,
        UiNode.SetLayoutDirection
      )
      // Applies the materialized modifier together with the view configuration.
      materializedModifier(skippableUpdate(composer, viewConfiguration, UiNode.SetViewConfiguration, composer), composer, 0)
      composer.startReplaceableGroup(2058660585)

      composer.startReplaceableGroup(-678309503)
      // Uses equality, so a null selectedItem leaves the button unchecked.
      val checked = item == selectedItem
      // Same caching pattern as above, but in its own slot for the radio button callback.
      composer.startReplaceableGroup(511388516)
      val changedAction1 = composer.changed(onItemSelected) or composer.changed(item)
      var action1: Any? = composer.rememberedValue()
      if (changedAction1 || (action1 === empty)) {
        action1 = { onItemSelected(item) }
        composer.updateRememberedValue(action1)
      }
      composer.endReplaceableGroup()
      RadioButton(
        checked,
        action1 as () -> Unit,
        null,
        false,
        null,
        null,
        composer,
        0,
        60
      )
      val builder = AnnotatedText.Builder()
      val nameStyle = SpanStyle(
        0L,
        0L,
        FontWeight.Title,
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        16379
      )
      // Popping in finally closes the style even if append throws, so the builder's style stack
      // stays balanced.
      val composable = builder.pushStyle(nameStyle)
      try {
        builder.append(item.name)
      } finally {
        builder.pop(composable)
      }

      val urlStyle = SpanStyle(
        0L,
        0L,
        FontWeight.Body,
        null,
        null,
        null,
        null,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        16379
      )
      val composable2 = builder.pushStyle(urlStyle)
      try {
        // Three spaces separate the URL from the name inside one annotated text.
        builder.append("   " + item.baseUrl)
      } finally {
        builder.pop(composable2)
      }

      val text = builder.toAnnotatedString()
      // Spacing on one side only, zero on the other three sides.
      val textModifier = paddingSides(
        Modifier,
        Dimens.spacingLg,
        0.0f,
        0.0f,
        0.0f,
        14
      )
      composer.startReplaceableGroup(511388516)
      val changedAction2 = composer.changed(onItemSelected) or composer.changed(item)
      var action2: Any? = composer.rememberedValue()
      if (changedAction2 || (action2 === empty)) {
        // ClickableText passes the tapped character offset. It is ignored, so a tap anywhere on
        // the text selects the item.
        action2 = { _: Int -> onItemSelected(item) }
        composer.updateRememberedValue(action2)
      }
      composer.endReplaceableGroup()
      ClickableText(
        text,
        textModifier,
        null,
        false,
        0,
        0,
        null,
        action2 as (Int) -> Unit,
        composer,
        48,
        124
      )
      // Closes the groups and the node in reverse order of opening.
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    }
  }
}
