/*
 * Gives null instead of -1 when no element matches the predicate.
 */
package com.m360.mobile.util.extensions

inline fun <T> List<T>.indexOfOrNull(predicate: (T) -> Boolean): Int? = indexOfFirst(predicate).takeIf { it >= 0 }
