package app.web

interface ProgressListener {

    /**
     * Receives each WebView progress value exactly as reported, from 0 to 100.
     */
    fun onProgress(progress: Int)

    /** Called when a page has finished loading. */
    fun onPageFinished()
}
