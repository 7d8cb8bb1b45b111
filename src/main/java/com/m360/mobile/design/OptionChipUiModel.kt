package com.m360.mobile.design

/**
 * Training lists fill label/suffix/backgroundColor, the course player mainLabel/secondaryLabel/labelColor.
 * Colors are ARGB.
 */
data class OptionChipUiModel(
    val icon: Int? = null,
    val label: String? = null,
    val suffix: String? = null,
    val backgroundColor: Long? = null,
    val mainLabel: String? = null,
    val secondaryLabel: String? = null,
    val labelColor: Long? = null,
)
