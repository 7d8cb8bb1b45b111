/*
 * Stores and reads the steps of a path. Each get returns a SQLDelight Query that runs only when
 * executed, and the Transacter parent lets several inserts share one transaction.
 */
package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathStepQueries : Transacter {
    /**
     * Writes one step row taken from a whole DbPathStep.
     */
    fun insert(dbPathStep: DbPathStep)

    /**
     * Returns the rows matching pathId as DbPathStep objects, with the same columns the mapper
     * overload lists.
     */
    fun get(pathId: String): Query<DbPathStep>

    /**
     * The mapper gets the columns by position, so its order and types must match this signature.
     */
    fun <T : Any> get(
        pathId: String,
        mapper: (
            pathId: String,
            id: String,
            type: String,
            name: String,
            description: String?,
            authorId: String?,
            isOptional: Boolean,
            availabilityMode: String?,
            availabilityRelativeDateValue: Int?,
            availabilityRelativeDateUnit: String?,
            minScore: Double?,
            isAutoRegistrationEnabled: Boolean?,
            isSelfRegistrationEnabled: Boolean?,
            selfRegistrationDelayValue: Int?,
            selfRegistrationDelayUnit: String?,
            dueDateValue: Int?,
            dueDateUnit: String?,
            minTime: Int?,
            maxTime: Int?
        ) -> T
    ): Query<T>
}
