/*
 * Exposes a WindyApi instance; implementations decide where it comes from.
 */
package apibase

import api.Api as WindyApi

interface ApiProvider {
    val api: WindyApi
}
