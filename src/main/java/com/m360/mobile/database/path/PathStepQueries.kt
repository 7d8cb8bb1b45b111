package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathStepQueries : Transacter {
    fun insert(dbPathStep: DbPathStep)

    /**
     * Returns a Query, so rows are read only when it is executed.
     */
    fun get(pathId: String): Query<DbPathStep>

    /**
     * The mapper gets the columns by position, so its order and types must match this signature.
     * Note that user_access_unlock_date arrives as a String.
     */
    fun <T : Any> get(
        pathId: String,
        mapper: (
            path_id: String,
            step_id: String,
            step_type: String,
            previous_step_id: String,
            next_step_id: String,
            step_sort_type: String,
            optional: Boolean,
            time_between_attempts: String,
            max_attempts: Int,
            replay_mode: String,
            min_score: Double,
            is_master_step: Boolean,
            step_description: Boolean,
            custom_immutability_rate: Int,
            user_access: String,
            user_access_max_attempts: Int,
            user_access_unlock_date: String,
            step_index: Int,
            step_order: Int
        ) -> T
    ): Query<T>
}
