package com.m360.mobile.util.ui

import android.annotation.SuppressLint
import android.content.Context

/** Looks up string resources by name; a missing key (or no init yet) gives the key itself. */
object Strings {
    @SuppressLint("StaticFieldLeak")
    private var context: Context? = null

    /** Call once at start-up with the app's Context. */
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    operator fun get(key: String): String = withId(key, "string") { getString(it) } ?: key

    fun get(key: String, quantity: Int): String =
        withId(key, "plurals") { resources.getQuantityString(it, quantity, quantity) } ?: key

    fun format(key: String, vararg args: Any?): String = withId(key, "string") { getString(it, *args) } ?: key

    internal fun <T> withId(name: String, type: String, block: Context.(Int) -> T): T? {
        val context = context ?: return null
        val id = context.resources.getIdentifier(name, type, context.packageName)
        return if (id == 0) null else context.block(id)
    }
}

object Drawables {
    /** Drawable resource id for icon, or 0 when there is none. */
    fun getRes(icon: String): Int = Strings.withId(icon, "drawable") { it } ?: 0
}
