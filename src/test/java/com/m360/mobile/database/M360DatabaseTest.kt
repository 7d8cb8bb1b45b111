/*
 * Checks M360Database as provided by Koin's databaseModule: a single instance, schema version 17,
 * enforced foreign keys, SQLDelight queries that read, write and notify listeners, DAOs that map
 * entities to rows and back, column adapters, and a migration from version 1. Koin starts before
 * each test and stops after it. raw opens the same database file directly with SQLiteDatabase, so
 * tests can seed rows, set or read the version and compare schemas outside the generated code.
 * watch attaches a Watched listener whose count tells how often a query was told its results
 * changed.
 */
package com.m360.mobile.database

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.AccountUser.HashVersion
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.di.databaseModule
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.path.DbPathSessionTranslation
import com.m360.mobile.database.path.DbPathStep
import com.m360.mobile.database.path.DbPathStepTracking
import com.m360.mobile.database.path.DbPathTranslation
import com.m360.mobile.database.util.ColumnAdapterType
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.offline.core.entity.OfflineContent.Type
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.squareup.sqldelight.ColumnAdapter
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.android.AndroidSqliteDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's own starts Koin, which this test doesn't need.
@Config(application = Application::class)
class M360DatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var koin: Koin
    /**
     * A getter, so each use asks Koin again; the first test relies on that to check that Koin
     * hands back the same instance.
     */
    private val db get() = koin.get<M360Database>()

    @Before
    fun setUp() {
        // Only databaseModule is loaded, plus the application context the database needs.
        koin = startKoin { androidContext(context); modules(databaseModule) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun koinGivesOneDatabaseAtVersion17WithForeignKeysOn() {
        assertSame(db, koin.get<M360Database>())
        // version on a raw SQLiteDatabase is SQLite's user_version, which the schema sets.
        assertEquals(17, raw("M360Database") { it.version })
        // No DbPath row "unknown" exists, so the insert can only fail if foreign keys are
        // enforced.
        assertThrows(SQLiteConstraintException::class.java) { db.pathStepQueries.insert(step("unknown")) }
    }

    @Test
    fun accountUserAndOfflineContentQueriesReadWritesAndNotify() {
        val users = db.accountUserQueries
        val all = watch(users.getAll())
        // Two group ids and an empty list check that the list columns keep their size either way.
        val row = DbAccountUser("u1", "a@b.c", "Ann", "c1", listOf("g1", "g2"), emptyList(), "hash", 2, true, false, null, true, 5L)
        users.insert(row)
        // The same id again replaces the row, so only the "Anna" version is left. Each insert
        // notifies the watched query once, which gives the count of 2 below.
        users.insert(row.copy(name = "Anna"))
        assertEquals(listOf(row.copy(name = "Anna")), all.query.executeAsList())
        assertEquals(row.copy(name = "Anna"), users.getById("u1").executeAsOne())
        assertEquals("u1", users.getByMail("a@b.c").executeAsOne().id)
        assertEquals(2, all.count)

        val contents = db.offlineContentQueries
        val one = watch(contents.get("p1"))
        // Some list items contain a comma ("ELEMENT:e,1"), and the stored value must keep them
        // whole.
        val content = DbOfflineContent("p1", "PATH", listOf("COURSE:c1", "ELEMENT:e,1"), listOf("u1"))
        contents.insert(content)
        assertEquals(content, one.query.executeAsOne())
        assertEquals(listOf(content), contents.getAll().executeAsList())
        contents.delete("p1")
        assertNull(one.query.executeAsOneOrNull())
        // One notification for the insert and one for the delete.
        assertEquals(2, one.count)
    }

    @Test
    fun pathQueriesReadWritesAndNotify() {
        db // creating it opens the file, so the parent rows can go in
        raw("M360Database") {
            // The parent path p1 and its session s1 go in through raw SQL, so the step, tracking
            // and session-translation rows below pass the foreign key checks.
            it.execSQL("INSERT INTO DbPath VALUES ('p1', 'c1', 'u1', NULL, NULL, NULL, NULL, 'en', 'en', 0)")
            it.execSQL("INSERT INTO DbPathSession VALUES ('p1', 's1', 'g1', 'RUNNING', 0, NULL, 'en', 'en', 0)")
        }
        val steps = watch(db.pathStepQueries.get("p1"))
        db.pathStepQueries.insert(step("p1"))
        assertEquals(listOf(step("p1")), steps.query.executeAsList())

        val trackings = watch(db.pathStepTrackingQueries.get("p1", "u1"))
        val tracking = DbPathStepTracking("p1", null, "u1", "st1", "COURSE", "DONE", 100L, 0.5, "OPEN", null, false, 0.4, 2, "SUCCESS")
        db.pathStepTrackingQueries.insert(tracking)
        assertEquals(listOf(tracking), trackings.query.executeAsList())
        // The delete takes the same path and user keys as get, so it empties exactly this query's
        // result.
        db.pathStepTrackingQueries.delete("p1", "u1")
        assertEquals(emptyList<DbPathStepTracking>(), trackings.query.executeAsList())

        val translations = watch(db.pathTranslationQueries.get("p1"))
        val translation = DbPathTranslation("p1", "fr", "Nom", null)
        db.pathTranslationQueries.insert(translation)
        assertEquals(listOf(translation), translations.query.executeAsList())

        val sessionTranslations = watch(db.pathSessionTranslationQueries.get("s1"))
        val sessionTranslation = DbPathSessionTranslation("s1", "fr", "Titre")
        db.pathSessionTranslationQueries.insert(sessionTranslation)
        assertEquals(listOf(sessionTranslation), sessionTranslations.query.executeAsList())
        // Every query was notified once per write that touched it; trackings had an insert and a
        // delete, hence 2.
        assertEquals(listOf(1, 2, 1, 1), listOf(steps, trackings, translations, sessionTranslations).map { it.count })
    }

    @Test
    fun daosMapEntitiesToRowsAndBack() {
        val users = koin.get<AccountUserDao>()
        val user = accountUser(HashVersion.PBKDF2_BCRYPT_HASH)
        users.insert(user)
        // Each entity read back through the DAO must equal what was written, by id, by mail and in
        // the full list.
        assertEquals(user, users.get(user.id))
        assertEquals(user, users.getByMail("a@b.c"))
        assertEquals(listOf(user), users.getAll())

        val contents = koin.get<OfflineContentDao>()
        val content = OfflineContent("p1", Type.PATH, mapOf(Type.COURSE to listOf("c1", "c2"), Type.ELEMENT to listOf("e1")), listOf(Id("u1")))
        contents.insert(content)
        assertEquals(content, contents.get("p1"))
        assertEquals(listOf(content), contents.getAll())
        contents.delete("p1")
        // After delete the DAO returns null rather than throwing.
        assertNull(contents.get("p1"))
    }

    @Test
    fun hashVersionIsStoredAsItsCodeAndUnknownCodesReadAsBcrypt() {
        val users = koin.get<AccountUserDao>()
        users.insert(accountUser(HashVersion.PBKDF2_BCRYPT_HASH))
        // The DAO stores PBKDF2_BCRYPT_HASH as code 1 and BCRYPT_HASH as code 2. The second insert
        // replaces the first because both use id u1.
        assertEquals(1, db.accountUserQueries.getById("u1").executeAsOne().hashVersion)
        users.insert(accountUser(HashVersion.BCRYPT_HASH))
        assertEquals(2, db.accountUserQueries.getById("u1").executeAsOne().hashVersion)
        assertEquals(HashVersion.BCRYPT_HASH, users.get(Id("u1"))!!.hashVersion)
        // Goes around the DAO to store code 3, which neither enum value writes; the DAO must still
        // read it back as BCRYPT_HASH.
        db.accountUserQueries.insert(db.accountUserQueries.getById("u1").executeAsOne().copy(hashVersion = 3))
        assertEquals(HashVersion.BCRYPT_HASH, users.get(Id("u1"))!!.hashVersion)
    }

    @Test
    fun columnAdaptersRoundTripIncludingEmptyCollections() {
        // Koin resolves by class and qualifier, so named(type) picks the adapter, and T only types
        // the values. Each value must survive encode and then decode unchanged.
        fun <T : Any> adapter(type: ColumnAdapterType, vararg values: T) =
            koin.get<ColumnAdapter<T, String>>(named(type)).let { a -> values.forEach { assertEquals(it, a.decode(a.encode(it))) } }
        adapter(ColumnAdapterType.ID_SET, setOf("a", "b"), emptySet())
        // Values with commas, quotes and empty strings, along with empty collections, must all
        // round-trip.
        adapter(ColumnAdapterType.STRING_SET, setOf("a,b", ""), emptySet())
        adapter(ColumnAdapterType.STRING_LIST, listOf("x, \"y\"", "", "x"), emptyList())
        adapter(ColumnAdapterType.STRING_PAIR, "a" to "b,c")
    }

    @Test
    fun databaseAtVersion1MigratesToTheTablesOfVersion17() {
        // Builds a version-1 database by hand: three old tables, one DbSessionWorkspace row whose
        // third column is 'f', and user_version set to 1.
        raw("M360Database") {
            it.execSQL("CREATE TABLE DbPathWorkspace(userId TEXT NOT NULL, assigned TEXT NOT NULL, openAccess TEXT NOT NULL, syncedAt INTEGER NOT NULL, PRIMARY KEY (userId))")
            it.execSQL("CREATE TABLE DbSessionWorkspace(userId TEXT NOT NULL, assigned TEXT NOT NULL, free TEXT NOT NULL, completed TEXT NOT NULL, notActionable TEXT NOT NULL, waitList TEXT NOT NULL, syncedAt INTEGER NOT NULL, PRIMARY KEY (userId))")
            it.execSQL("CREATE TABLE DbUser(id TEXT NOT NULL, name TEXT, mail TEXT NOT NULL, job TEXT, firstName TEXT, lastName TEXT, phone TEXT, linkedInLink TEXT, twitterLink TEXT, biography TEXT, organisationName TEXT, modifiedAt INTEGER, syncedAt INTEGER NOT NULL, PRIMARY KEY (id))")
            it.execSQL("INSERT INTO DbSessionWorkspace VALUES ('u1', 'a', 'f', 'c', 'n', 'w', 0)")
            it.version = 1
        }
        // Opening the database through Koin upgrades the hand-made file from version 1, so this
        // query must run before the schema is read.
        db.offlineContentQueries.getAll().executeAsList()
        // A separate "Fresh" file created straight from M360Database.Schema is the reference; the
        // trivial query opens it and use closes the driver.
        AndroidSqliteDriver(M360Database.Schema, context, "Fresh").use { it.executeQuery(null, "SELECT 1", 0).close() }

        val migrated = schema("M360Database")
        // 28 tables plus the android_metadata table that Android adds.
        assertEquals(28 + 1, migrated.size) // with android_metadata
        assertEquals(schema("Fresh"), migrated)
        // The v1 row's 'f' sat in the column named free; after migration it is read from
        // openAccess.
        assertEquals("f", raw("M360Database") { db -> db.rawQuery("SELECT openAccess FROM DbSessionWorkspace", null).use { it.moveToFirst(); it.getString(0) } })
    }

    /**
     * Counts how many times its query reported changed results; the query is kept so the test can
     * run it again.
     */
    private class Watched<T : Any>(val query: Query<T>) : Query.Listener {
        var count = 0
        override fun queryResultsChanged() { count++ }
    }

    private fun <T : Any> watch(query: Query<T>) = Watched(query).also { query.addListener(it) }

    /**
     * Opens the file at the path the app's database uses. mkdirs creates the databases directory
     * if nothing has opened a database yet, and use closes the handle after block.
     */
    private fun <R> raw(name: String, block: (SQLiteDatabase) -> R): R =
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null).use(block)

    /**
     * Maps each table name to its column rows followed by its foreign-key rows, every row as a
     * list of strings. Two schemas are then equal only if every column and key definition matches.
     */
    private fun schema(name: String) = raw(name) { db ->
        fun rows(sql: String) = db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
        }
        // Destructuring (table) takes the first and only column, the table name.
        rows("SELECT name FROM sqlite_master WHERE type = 'table'").associate { (table) ->
            table to rows("PRAGMA table_info($table)") + rows("PRAGMA foreign_key_list($table)")
        }
    }

    private fun step(pathId: String) = DbPathStep(
        pathId, "st1", "COURSE", "Step", null, "u1", true, "ALWAYS", 3, "DAY", 0.5, null, false, 2, "WEEK", null, null, 60, 120,
    )

    private fun accountUser(hashVersion: HashVersion) = AccountUser(
        id = Id("u1"), mail = "a@b.c", name = "Ann", companyId = Id("c1"), groupIds = listOf(Id("g1")),
        administratedGroupIds = emptyList(), bCrypt = "hash", hashVersion = hashVersion, hasDefaultPassword = false,
        isFromSso = true, username = "ann", noEmail = false, syncedAt = Timestamp(42L),
    )
}
