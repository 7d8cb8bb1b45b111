package com.m360.mobile.util

import java.util.Locale

class LocaleRepository {
    /** The device language, e.g. "fr"; read on each access so a locale change is picked up. */
    val currentLanguage: String
        get() = Locale.getDefault().language
}
