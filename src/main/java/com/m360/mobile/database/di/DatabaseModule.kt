/*
 * Wires the local database layer into Koin dependency injection. The module registers one shared
 * instance built by databaseFactory, binds each DAO interface to its SqlDelight implementation,
 * and registers four named column adapters. getM360Database then builds M360Database on a given
 * SqlDriver, pulling those adapters out of the Koin scope by name and passing them into each
 * table's generated Adapter. Because the adapters are fetched by qualifier, they must be
 * registered before getM360Database runs in the same container.
 */
package com.m360.mobile.database.di

import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.achievements.data.database.AchievementsDao
import com.m360.mobile.attempt.data.database.AttemptOptionsDao
import com.m360.mobile.certificate.data.database.CertificateDao
import com.m360.mobile.classroom.data.database.ClassroomDao
import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.account.SqlDelightAccountUserDao
import com.m360.mobile.database.achievements.SqlDelightAchievementsDao
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.attempt.SqlDelightAttemptDao
import com.m360.mobile.database.blocklist.SqlDelightBlockListDao
import com.m360.mobile.database.certificate.SqlDelightCertificateDao
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.classroom.SqlDelightClassroomDao
import com.m360.mobile.database.company.SqlDelightCompanyDao
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.course.SqlDelightCourseDao
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.offline.SqlDelightOfflineContentDao
import com.m360.mobile.database.path.SqlDelightPathDao
import com.m360.mobile.database.program.SqlDelightProgramDao
import com.m360.mobile.database.user.SqlDelightUserDao
import com.m360.mobile.database.util.ColumnAdapterType
import com.m360.mobile.database.util.DbIdStringSetAdapter
import com.m360.mobile.database.util.DbStringListAdapter
import com.m360.mobile.database.util.DbStringPairAdapter
import com.m360.mobile.database.util.DbStringSetAdapter
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.m360.mobile.database.workspace.SqlDelightPathWorkspaceDao
import com.m360.mobile.database.workspace.SqlDelightSessionWorkspaceDao
import com.m360.mobile.feed.data.BlockListDao
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.path.data.database.PathDao
import com.m360.mobile.program.data.database.ProgramDao
import com.m360.mobile.user.data.UserDao
import com.m360.mobile.workspace.data.PathWorkspaceDao
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.db.SqlDriver
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

val databaseModule = module {
    // Koin's single creates this instance lazily on the first request and reuses it for the life
    // of the container, whatever type databaseFactory produces.
    single(definition = databaseFactory)
    // Each DAO is a factory, so every injection builds a new wrapper object. Each get() resolves
    // the type of that implementation's constructor parameter from this container.
    factory<AccountUserDao> { SqlDelightAccountUserDao(get()) }
    factory<AchievementsDao> { SqlDelightAchievementsDao(get()) }
    factory<AttemptOptionsDao> { SqlDelightAttemptDao(get()) }
    factory<CompanyDao> { SqlDelightCompanyDao(get()) }
    factory<BlockListDao> { SqlDelightBlockListDao(get()) }
    factory<UserDao> { SqlDelightUserDao(get()) }
    factory<SessionWorkspaceDao> { SqlDelightSessionWorkspaceDao(get()) }
    factory<OfflineContentDao> { SqlDelightOfflineContentDao(get()) }
    factory<PathWorkspaceDao> { SqlDelightPathWorkspaceDao(get()) }
    factory<PathDao> { SqlDelightPathDao(get()) }
    // The second get() is the Realm CourseDao, registered under named("realm_course_dao").
    factory<CourseDao> { SqlDelightCourseDao(get(), get(named("realm_course_dao"))) }
    // Resolution happens at injection time, so a missing binding for any constructor parameter
    // fails only when the DAO is first requested, not when the module loads.
    factory<ProgramDao> { SqlDelightProgramDao(get()) }
    factory<ClassroomDao> { SqlDelightClassroomDao(get()) }
    factory<CertificateDao> { SqlDelightCertificateDao(get()) }

    // Column Adapters
    factory<ColumnAdapter<Set<String>, String>>(named(ColumnAdapterType.ID_SET)) { DbIdStringSetAdapter() }
    // Koin keys definitions by class plus qualifier, and generic arguments are erased, so all four
    // adapters share the key class ColumnAdapter. The named qualifier is the only thing that
    // separates them. ID_SET and STRING_SET even share the full Kotlin type, so the compiler
    // cannot catch an exchange of the two names at a use site.
    factory<ColumnAdapter<Set<String>, String>>(named(ColumnAdapterType.STRING_SET)) { DbStringSetAdapter() }
    factory<ColumnAdapter<List<String>, String>>(named(ColumnAdapterType.STRING_LIST)) { DbStringListAdapter() }
    // STRING_PAIR is requested only by DbUserAnswer.Adapter below.
    factory<ColumnAdapter<Pair<String, String>, String>>(named(ColumnAdapterType.STRING_PAIR)) { DbStringPairAdapter() }
}

/**
 * As a Scope extension, each get() resolves from the active Koin scope. Because the adapters are
 * factories, this call creates 36 separate adapter instances. SqlDelight's generated Adapter
 * constructors take one adapter per custom-typed column in the column order of the schema, and the
 * arguments here are positional. Swapping two STRING_LIST entries changes nothing, since they are
 * the same adapter class. Swapping ID_SET and STRING_SET, or a pair and a list, either changes how
 * a column is encoded or fails to compile. If a qualifier is not registered, Koin fails at
 * resolution when this function runs.
 */
fun Scope.getM360Database(
    driver: SqlDriver,
) = M360Database.invoke(
    driver = driver,
    DbAccountUser.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbAttempt.Adapter(get(named(ColumnAdapterType.STRING_SET)), get(named(ColumnAdapterType.STRING_LIST))),
    DbClassroomSlot.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCorrection.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCourse.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbCourseElement.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbGapCorrection.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbOfflineContent.Adapter(
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
    ),
    DbPathWorkspace.Adapter(
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
    ),
    DbSessionWorkspace.Adapter(
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
        get(named(ColumnAdapterType.ID_SET)),
    ),
    DbUserAnswer.Adapter(
        get(named(ColumnAdapterType.STRING_PAIR)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_LIST)),
        get(named(ColumnAdapterType.STRING_PAIR)),
        get(named(ColumnAdapterType.STRING_PAIR)),
    ),
)
