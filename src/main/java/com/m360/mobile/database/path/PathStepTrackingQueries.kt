/*
 * Stores, reads and deletes a learner's step tracking rows for a path. The pathId and learnerId
 * pair drives both the reads and the delete, and Transacter lets the calls be grouped in one
 * transaction.
 */
package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathStepTrackingQueries : Transacter {
    fun insert(dbPathStepTracking: DbPathStepTracking)

    /**
     * Rows come back as DbPathStepTracking, whose fields match the mapper's columns.
     */
    fun get(pathId: String, learnerId: String): Query<DbPathStepTracking>

    fun <T : Any> get(
        pathId: String,
        learnerId: String,
        mapper: (
            pathId: String,
            sessionId: String?,
            learnerId: String,
            stepId: String,
            stepType: String,
            status: String,
            progress: Long,
            score: Double?,
            accessibility: String,
            accessibilityAvailableDate: Long?,
            isOptional: Boolean,
            minScore: Double,
            remainingAttempts: Int?,
            result: String?
        ) -> T
    ): Query<T>

    /**
     * Takes the same pathId and learnerId pair that the get overloads use.
     */
    fun delete(pathId: String, learnerId: String)
}
