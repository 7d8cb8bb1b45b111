/*
 * Maps an M360Error to display text from Strings: network errors get the network title and
 * description, unknown errors the generic pair.
 */
package com.m360.mobile.design

import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.ui.Strings

class ErrorUiModelMapper {
    fun mapError(error: M360Error): ErrorUiModel = when (error) {
        is M360Error.Network -> ErrorUiModel(Strings["error_network_title"], Strings["error_network_description"])
        is M360Error.Unknown -> ErrorUiModel(Strings["error_generic_title"], Strings["error_generic_description"])
    }
}
