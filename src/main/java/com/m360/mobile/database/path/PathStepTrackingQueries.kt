package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathStepTrackingQueries : Transacter {
    fun insert(dbPathStepTracking: DbPathStepTracking)

    /**
     * Filters on path and learner together.
     */
    fun get(pathId: String, learnerId: String): Query<DbPathStepTracking>

    /**
     * Nullable columns here match the nullable fields of DbPathStepTracking.
     */
    fun <T : Any> get(
        pathId: String,
        learnerId: String,
        mapper: (
            path_id: String,
            session_id: String?,
            learner_id: String,
            step_id: String,
            step_type: String,
            status: String,
            progress: Long,
            score: Double?,
            accessibility: String,
            accessibility_available_date: Long?,
            is_optional: Boolean,
            min_score: Double,
            remaining_attempts: Int?,
            result: String?
        ) -> T
    ): Query<T>

    /**
     * Removes only rows matching both pathId and learnerId.
     */
    fun delete(pathId: String, learnerId: String)
}
