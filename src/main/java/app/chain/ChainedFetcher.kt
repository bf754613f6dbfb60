/*
 * Builds a CompositeCell from the two injected factories, passed as a list with the leading
 * factory first.
 */
package app.chain

import kotlin.collections.listOf as listOfAll
import app.calbevex.leading.LeadingCellFactory
import app.calbevex.prate.PrateCellFactory
import calbevex.composite.CompositeCell

class ChainedFetcher constructor(
    leadingFactory: LeadingCellFactory,
    prateFactory: PrateCellFactory,
) : CompositeCell(
    listOfAll(leadingFactory, prateFactory)
)
