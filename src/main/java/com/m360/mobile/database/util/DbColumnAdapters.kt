package com.m360.mobile.database.util

import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Ids hold no comma, so they are stored comma-separated; "" is the empty set. */
class DbIdStringSetAdapter : ColumnAdapter<Set<String>, String> {
    override fun decode(databaseValue: String): Set<String> =
        if (databaseValue.isEmpty()) emptySet() else databaseValue.split(',').toSet()

    override fun encode(value: Set<String>): String = value.joinToString(",")
}

/** Free text may hold any character, so the next three are stored as JSON. */
class DbStringSetAdapter : ColumnAdapter<Set<String>, String> {
    override fun decode(databaseValue: String): Set<String> = Json.decodeFromString(databaseValue)

    override fun encode(value: Set<String>): String = Json.encodeToString(value)
}

class DbStringListAdapter : ColumnAdapter<List<String>, String> {
    override fun decode(databaseValue: String): List<String> = Json.decodeFromString(databaseValue)

    override fun encode(value: List<String>): String = Json.encodeToString(value)
}

class DbStringPairAdapter : ColumnAdapter<Pair<String, String>, String> {
    override fun decode(databaseValue: String): Pair<String, String> = Json.decodeFromString(databaseValue)

    override fun encode(value: Pair<String, String>): String = Json.encodeToString(value)
}
