package com.m360.mobile.util

/** Typed identifier; T only tells what the raw id refers to. */
data class Id<T>(val raw: String)

fun <T> String.toId(): Id<T> = Id(this)

fun <T> Iterable<String>.toIds(): List<Id<T>> = map { it.toId() }

fun <T> Iterable<String>.toIdSet(): Set<Id<T>> = mapTo(LinkedHashSet()) { it.toId() }

fun Iterable<Id<*>>.getRaws(): List<String> = map { it.raw }
