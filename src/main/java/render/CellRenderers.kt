package render

/*
 * Renderers ForecastCellRender keeps beside GradientCommandRender; it draws drawables, texts,
 * paths and rects on the canvas itself.
 */

class DrawableCellRenderer

class TextRenderer

class PathRenderer

class RectRenderer

class TextOffsetRenderer
