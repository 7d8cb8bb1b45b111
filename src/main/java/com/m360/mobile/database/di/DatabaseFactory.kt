package com.m360.mobile.database.di

import com.m360.mobile.database.M360Database
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val databaseFactory: Scope.(ParametersHolder) -> M360Database = {
    val driver = AndroidSqliteDriver(
        schema = M360Database.Schema,
        context = get(),
        name = "M360Database",
    ).apply {
        // Foreign key constraints are disabled by default - we have to manually enable it.
        execute(
            identifier = null,
            sql = "PRAGMA foreign_keys=ON",
            parameters = 0,
        )
    }

    getM360Database(driver)
}
