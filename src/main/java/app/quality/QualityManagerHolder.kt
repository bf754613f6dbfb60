/*
 * Wraps the ErrorHandler it is given and exposes it unchanged as qualityManager.
 */
package app.quality

import callbacks.ErrorHandler

class QualityManagerHolder(
    internalQualityManager: ErrorHandler,
) {

    val qualityManager: ErrorHandler = internalQualityManager

}
