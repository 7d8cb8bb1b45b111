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
     */
    fun <T : Any> get(
        pathId: String,
        mapper: (
            path_id: String,
            id: String,
            type: String,
            name: String,
            description: String?,
            author_id: String?,
            is_optional: Boolean,
            availability_mode: String?,
            availability_relative_date_value: Int?,
            availability_relative_date_unit: String?,
            min_score: Double?,
            is_auto_registration_enabled: Boolean?,
            is_self_registration_enabled: Boolean?,
            self_registration_delay_value: Int?,
            self_registration_delay_unit: String?,
            due_date_value: Int?,
            due_date_unit: String?,
            min_time: Int?,
            max_time: Int?
        ) -> T
    ): Query<T>
}
