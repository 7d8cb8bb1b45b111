package com.m360.mobile.path.core.entity

/** allTranslations is keyed by language code and includes the default one. */
data class Translations<T>(
    val default: T,
    val allTranslations: Map<String, T>,
)
