package app.chart

import app.calbevex.CalbevexPaints

/**
 * Both paints are taken from calbevexPaints once, at construction.
 */
class LabelPaints(calbevexPaints: CalbevexPaints) {
    val labelPaint = calbevexPaints.dividerPaint
    val valuePaint = calbevexPaints.primaryTextPaint
}
