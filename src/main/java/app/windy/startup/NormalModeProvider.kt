/*
 * Always reports the normal API type to ModeProvider consumers.
 */
package app.windy.startup

import api.ApiType
import api.ModeProvider

class NormalModeProvider : ModeProvider {
    override fun getMode() = ApiType.Normal
}
