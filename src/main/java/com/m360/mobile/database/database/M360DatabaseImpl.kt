/*
 * Builds and upgrades the app's local SQLite database behind the M360Database interface. Callers
 * get it through two extension functions on M360Database::class, passing a SqlDriver and one
 * column adapter for each of eleven tables. M360DatabaseImpl runs transactions on that driver,
 * keeps the adapters as properties, and hands itself and the same driver to every query object, so
 * all of them share one connection source. Schema builds every table from scratch, or steps an
 * older database forward to version 17 through guarded migration blocks. For each table that
 * migrate builds or alters, create declares the same columns in the same order as the last
 * migration step leaves them, so a column change must be made in both places.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass

/**
 * The receiver only serves as a namespace: every call returns the same Schema object, so callers
 * can write M360Database::class.getSchema() while the implementation class stays internal.
 */
internal fun KClass<M360Database>.getSchema(): SqlDriver.Schema = M360DatabaseImpl.Schema

/**
 * Passes each argument straight to the constructor in the same order. Every adapter has a
 * different type, so swapping two of them fails to compile rather than wiring the wrong adapter.
 */
internal fun KClass<M360Database>.newInstance(
  driver: SqlDriver,
  DbAccountUserAdapter: DbAccountUser.Adapter,
  DbAttemptAdapter: DbAttempt.Adapter,
  DbClassroomSlotAdapter: DbClassroomSlot.Adapter,
  DbCorrectionAdapter: DbCorrection.Adapter,
  DbCourseAdapter: DbCourse.Adapter,
  DbCourseElementAdapter: DbCourseElement.Adapter,
  DbGapCorrectionAdapter: DbGapCorrection.Adapter,
  DbOfflineContentAdapter: DbOfflineContent.Adapter,
  DbPathWorkspaceAdapter: DbPathWorkspace.Adapter,
  DbSessionWorkspaceAdapter: DbSessionWorkspace.Adapter,
  DbUserAnswerAdapter: DbUserAnswer.Adapter
): M360Database = M360DatabaseImpl(driver, DbAccountUserAdapter, DbAttemptAdapter,
    DbClassroomSlotAdapter, DbCorrectionAdapter, DbCourseAdapter, DbCourseElementAdapter,
    DbGapCorrectionAdapter, DbOfflineContentAdapter, DbPathWorkspaceAdapter,
    DbSessionWorkspaceAdapter, DbUserAnswerAdapter)

/**
 * Joins TransacterImpl, which supplies transactions on the given driver, with every query group
 * M360Database exposes. Only eleven tables get an adapter through the constructor; the others
 * receive none here. The driver is a plain constructor parameter, not a property, so it is
 * reachable only from the initializers below.
 */
@Suppress("EXPERIMENTAL_API_USAGE", "UNCHECKED_CAST")
internal class M360DatabaseImpl(
  driver: SqlDriver,
  internal val DbAccountUserAdapter: DbAccountUser.Adapter,
  internal val DbAttemptAdapter: DbAttempt.Adapter,
  internal val DbClassroomSlotAdapter: DbClassroomSlot.Adapter,
  internal val DbCorrectionAdapter: DbCorrection.Adapter,
  internal val DbCourseAdapter: DbCourse.Adapter,
  internal val DbCourseElementAdapter: DbCourseElement.Adapter,
  internal val DbGapCorrectionAdapter: DbGapCorrection.Adapter,
  internal val DbOfflineContentAdapter: DbOfflineContent.Adapter,
  internal val DbPathWorkspaceAdapter: DbPathWorkspace.Adapter,
  internal val DbSessionWorkspaceAdapter: DbSessionWorkspace.Adapter,
  internal val DbUserAnswerAdapter: DbUserAnswer.Adapter,
) : TransacterImpl(driver), M360Database {
  // Kotlin runs property initializers in declaration order, after the constructor parameters are
  // assigned, so all adapters are set before any query object is built. Each query object receives
  // this instance while construction is still running, so a query object that read a query
  // property declared after itself during its own construction would see null.
  override val accountUserQueries: AccountUserQueriesImpl = AccountUserQueriesImpl(this, driver)

  override val achievementQueries: AchievementQueriesImpl = AchievementQueriesImpl(this, driver)

  override val attemptQueries: AttemptQueriesImpl = AttemptQueriesImpl(this, driver)

  // Like every query object here, it is built once per database instance and shares the driver
  // passed to the constructor.
  override val attemptOptionsQueries: AttemptOptionsQueriesImpl = AttemptOptionsQueriesImpl(this,
      driver)

  override val blockListQueries: BlockListQueriesImpl = BlockListQueriesImpl(this, driver)

  override val certificateOutlineQueries: CertificateOutlineQueriesImpl =
      CertificateOutlineQueriesImpl(this, driver)

  override val certificationQueries: CertificationQueriesImpl = CertificationQueriesImpl(this,
      driver)

  override val classroomSlotQueries: ClassroomSlotQueriesImpl = ClassroomSlotQueriesImpl(this,
      driver)

  override val companyQueries: CompanyQueriesImpl = CompanyQueriesImpl(this, driver)

  override val correctionQueries: CorrectionQueriesImpl = CorrectionQueriesImpl(this, driver)

  override val courseQueries: CourseQueriesImpl = CourseQueriesImpl(this, driver)

  override val courseElementQueries: CourseElementQueriesImpl = CourseElementQueriesImpl(this,
      driver)

  override val courseElementSummaryQueries: CourseElementSummaryQueriesImpl =
      CourseElementSummaryQueriesImpl(this, driver)

  override val gapCorrectionQueries: GapCorrectionQueriesImpl = GapCorrectionQueriesImpl(this,
      driver)

  override val offlineContentQueries: OfflineContentQueriesImpl = OfflineContentQueriesImpl(this,
      driver)

  override val pathQueries: PathQueriesImpl = PathQueriesImpl(this, driver)

  override val pathSessionQueries: PathSessionQueriesImpl = PathSessionQueriesImpl(this, driver)

  override val pathSessionTranslationQueries: PathSessionTranslationQueriesImpl =
      PathSessionTranslationQueriesImpl(this, driver)

  override val pathStepQueries: PathStepQueriesImpl = PathStepQueriesImpl(this, driver)

  override val pathStepTrackingQueries: PathStepTrackingQueriesImpl =
      PathStepTrackingQueriesImpl(this, driver)

  override val pathTrackingQueries: PathTrackingQueriesImpl = PathTrackingQueriesImpl(this, driver)

  override val pathTranslationQueries: PathTranslationQueriesImpl = PathTranslationQueriesImpl(this,
      driver)

  override val pathWorkspaceQueries: PathWorkspaceQueriesImpl = PathWorkspaceQueriesImpl(this,
      driver)

  override val programSessionQueries: ProgramSessionQueriesImpl = ProgramSessionQueriesImpl(this,
      driver)

  override val programTemplateQueries: ProgramTemplateQueriesImpl = ProgramTemplateQueriesImpl(this,
      driver)

  override val sessionWorkspaceQueries: SessionWorkspaceQueriesImpl =
      SessionWorkspaceQueriesImpl(this, driver)

  override val userQueries: UserQueriesImpl = UserQueriesImpl(this, driver)

  override val userAnswerQueries: UserAnswerQueriesImpl = UserAnswerQueriesImpl(this, driver)

  // A singleton, so every database instance and every getSchema call share one version number and
  // one set of create and migrate steps. Each statement is run through driver.execute with a null
  // identifier and zero bound parameters. trimMargin strips everything up to and including the
  // leading '|' on each line before the SQL reaches SQLite.
  object Schema : SqlDriver.Schema {
    // The guards in migrate top out at 16, which covers the step to 17. The next schema change
    // needs version 18, a block guarded by oldVersion <= 17, and the matching change in create.
    override val version: Int
      get() = 17

    // Builds all 28 tables at their version-17 shape in one pass, with no migration steps. The
    // statements are not in dependency order: DbUserAnswer, DbPathStep and others name parent
    // tables that are created further down. SQLite accepts this because it checks REFERENCES
    // clauses only when rows are written, and only on connections where foreign key enforcement is
    // on. Nothing in this file turns that on.
    override fun create(driver: SqlDriver): Unit {
      // Keyed by userId alone, so each user has at most one row. Inserting a second row for the
      // same user fails unless the statement replaces the old one.
      driver.execute(null, """
          |CREATE TABLE DbPathWorkspace(
          |	userId TEXT NOT NULL,
          |    assigned TEXT NOT NULL,
          |    openAccess TEXT NOT NULL,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (userId)
          |)
          """.trimMargin(), 0)
      // Same key and shape as DbPathWorkspace, plus the completed, notActionable and waitList
      // columns. The upgrade from version 1 filled openAccess from an older column named free.
      driver.execute(null, """
          |CREATE TABLE DbSessionWorkspace (
          |	userId TEXT NOT NULL,
          |    assigned TEXT NOT NULL,
          |    openAccess TEXT NOT NULL,
          |    completed TEXT NOT NULL,
          |    notActionable TEXT NOT NULL,
          |    waitList TEXT NOT NULL,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (userId)
          |)
          """.trimMargin(), 0)
      // The key is the id alone, so a piece of content has one row however many users appear in
      // downloadedBy, which is a single TEXT column.
      driver.execute(null, """
          |CREATE TABLE DbOfflineContent(
          |	id TEXT NOT NULL PRIMARY KEY,
          |	type TEXT NOT NULL,
          |	dependencies TEXT NOT NULL,
          |	downloadedBy TEXT NOT NULL
          |)
          """.trimMargin(), 0)
      // The key (attemptId, courseElementId) allows one answer per course element per attempt. The
      // answer columns are all nullable, so a row need not fill any of them. isPollAnswer and
      // isSent default to 0, so an insert that leaves them out stores 0. Deleting an attempt
      // removes its answers through the cascade, when foreign key enforcement is on.
      driver.execute(null, """
          |CREATE TABLE DbUserAnswer (
          |	attemptId TEXT NOT NULL,
          |	courseElementId TEXT NOT NULL,
          |	isPollAnswer INTEGER DEFAULT 0 NOT NULL,
          |	trueFalseAnswer INTEGER,
          |	areaAnswer TEXT,
          |	multichoiceAnswer TEXT,
          |	linkerAnswer TEXT,
          |	orderAnswer TEXT,
          |	gapsAnswer TEXT,
          |	openTextAnswer TEXT,
          |	openAttachmentsAnswer TEXT,
          |	screencastAnswer TEXT,
          |	videoPitchAnswer TEXT,
          |	isSent INTEGER DEFAULT 0 NOT NULL,
          |	isCorrect INTEGER,
          |	PRIMARY KEY (attemptId, courseElementId),
          |	FOREIGN KEY (attemptId) REFERENCES DbAttempt(id) ON DELETE CASCADE
          |)
          """.trimMargin(), 0)
      // remainingAttempts is the only nullable number here. minTime, maxTime and minScore must
      // always be given, while the two flags fall back to 0 when an insert omits them.
      driver.execute(null, """
          |CREATE TABLE DbAttemptOptions (
          |    id TEXT NOT NULL PRIMARY KEY,
          |	syncedAt INTEGER NOT NULL,
          |	remainingAttempts INTEGER,
          |    showCorrection TEXT NOT NULL,
          |    showForum TEXT NOT NULL,
          |    blockPrematureExit INTEGER DEFAULT 0 NOT NULL,
          |    answerOpenQuestions INTEGER DEFAULT 0 NOT NULL,
          |    minTime INTEGER NOT NULL,
          |    maxTime INTEGER NOT NULL,
          |    minScore REAL NOT NULL
          |)
          """.trimMargin(), 0)
      // language is the last column because older databases receive it through ALTER TABLE ADD
      // COLUMN, which appends. Keeping it last here keeps fresh and upgraded tables identical.
      // sessionId, result and onlineGlobalTime may be NULL.
      driver.execute(null, """
          |CREATE TABLE DbAttempt (
          |	id TEXT NOT NULL PRIMARY KEY,
          |	createdAt INTEGER NOT NULL,
          |	authorId TEXT NOT NULL,
          |	courseId TEXT NOT NULL,
          |	sessionId TEXT,
          |	courseElementIds TEXT NOT NULL,
          |	progress INTEGER NOT NULL,
          |	lastPlayedElementId TEXT,
          |	onlineGlobalTime INTEGER,
          |	offlineTimelogs TEXT NOT NULL,
          |	result TEXT,
          |	isFinished INTEGER DEFAULT 0 NOT NULL,
          |	isUploaded INTEGER DEFAULT 0 NOT NULL,
          |	syncedAt INTEGER NOT NULL,
          |	language TEXT
          |)
          """.trimMargin(), 0)
      // Has no syncedAt column and no adapter. It holds only the id, the type and an optional name
      // for each element.
      driver.execute(null, """
          |CREATE TABLE DbCourseElementSummary (
          |	id TEXT NOT NULL PRIMARY KEY,
          |	type TEXT NOT NULL,
          |	name TEXT
          |)
          """.trimMargin(), 0)
      // sessionId is nullable yet part of the primary key. In an ordinary SQLite rowid table this
      // is allowed, and NULLs never equal each other in a uniqueness check. Two slots with a NULL
      // sessionId and the same classroomId and id therefore do not conflict; uniqueness holds only
      // among rows that have a sessionId.
      driver.execute(null, """
          |CREATE TABLE DbClassroomSlot(
          |    id TEXT NOT NULL,
          |    attendanceSheetId TEXT,
          |    attendanceSheetUserCanCheckIn INTEGER NOT NULL,
          |    classroomId TEXT NOT NULL,
          |    sessionId TEXT,
          |    startDate INTEGER NOT NULL,
          |    endDate INTEGER NOT NULL,
          |    isFull INTEGER NOT NULL,
          |    isVirtual INTEGER NOT NULL,
          |    location TEXT NOT NULL,
          |    maxCapacity INTEGER,
          |    mediaIds TEXT NOT NULL,
          |    message TEXT,
          |    name TEXT NOT NULL,
          |    registeredUserCount INTEGER NOT NULL,
          |    status TEXT NOT NULL,
          |    teamIds TEXT NOT NULL,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (sessionId, classroomId, id)
          |)
          """.trimMargin(), 0)
      // A step is unique within its path, not globally. Deleting the DbPath row also deletes its
      // steps when enforcement is on. minTime and maxTime come last because upgraded databases add
      // them later with ALTER TABLE.
      driver.execute(null, """
          |CREATE TABLE DbPathStep(
          |    pathId TEXT NOT NULL REFERENCES DbPath(id) ON DELETE CASCADE,
          |    id TEXT NOT NULL,
          |    type TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT,
          |    authorId TEXT,
          |    isOptional INTEGER NOT NULL,
          |    availabilityMode TEXT,
          |    availabilityRelativeDateValue INTEGER,
          |    availabilityRelativeDateUnit TEXT,
          |    minScore REAL,
          |    isAutoRegistrationEnabled INTEGER,
          |    isSelfRegistrationEnabled INTEGER,
          |    selfRegistrationDelayValue INTEGER,
          |    selfRegistrationDelayUnit TEXT,
          |    dueDateValue INTEGER,
          |    dueDateUnit TEXT,
          |    minTime INTEGER,
          |    maxTime INTEGER,
          |    PRIMARY KEY (pathId, id)
          |)
          """.trimMargin(), 0)
      // One optional title per session per language. The rows go away with their DbPathSession
      // through the cascade.
      driver.execute(null, """
          |CREATE TABLE DbPathSessionTranslation(
          |	pathSessionId TEXT NOT NULL REFERENCES DbPathSession(id) ON DELETE CASCADE,
          |	language TEXT NOT NULL,
          |	title TEXT,
          |    PRIMARY KEY (pathSessionId, language)
          |)
          """.trimMargin(), 0)
      // References DbPath with no ON DELETE action, so SQLite's default, NO ACTION, applies. With
      // enforcement on, deleting a path that still has sessions fails instead of removing them.
      driver.execute(null, """
          |CREATE TABLE DbPathSession(
          |    pathId TEXT NOT NULL REFERENCES DbPath(id),
          |	id TEXT NOT NULL PRIMARY KEY,
          |	groupId TEXT NOT NULL,
          |	runningStatus TEXT NOT NULL,
          |	startDate INTEGER NOT NULL,
          |	endDate INTEGER,
          |	defaultLang TEXT NOT NULL,
          |    sourceLang TEXT NOT NULL,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // sessionId is not part of the key, so each learner has at most one tracking row per path
      // whichever session it came from. certificationUid is nullable.
      driver.execute(null, """
          |CREATE TABLE DbPathTracking(
          |    pathId TEXT NOT NULL REFERENCES DbPath(id),
          |    sessionId TEXT,
          |    learnerId TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    isEnrolled INTEGER NOT NULL,
          |    isSelfEnrolled INTEGER NOT NULL,
          |    progress INTEGER NOT NULL,
          |    certificationUid INTEGER,
          |	syncedAt INTEGER NOT NULL,
          |	PRIMARY KEY (pathId, learnerId)
          |)
          """.trimMargin(), 0)
      // One name per path per language, with an optional description. The rows are removed with
      // their path through the cascade.
      driver.execute(null, """
          |CREATE TABLE DbPathTranslation(
          |	pathId TEXT NOT NULL REFERENCES DbPath(id) ON DELETE CASCADE,
          |	language TEXT NOT NULL,
          |	name TEXT NOT NULL,
          |    description TEXT,
          |    PRIMARY KEY (pathId, language)
          |)
          """.trimMargin(), 0)
      // One row per learner per step of a path. sessionId is outside the key, as in
      // DbPathTracking. result is last because upgraded databases add it in the final migration
      // step.
      driver.execute(null, """
          |CREATE TABLE DbPathStepTracking(
          |    pathId TEXT NOT NULL REFERENCES DbPath(id),
          |    sessionId TEXT,
          |    learnerId TEXT NOT NULL,
          |    stepId TEXT NOT NULL,
          |    stepType TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    progress INTEGER NOT NULL,
          |    score REAL,
          |    accessibility TEXT NOT NULL,
          |    accessibilityAvailableDate INTEGER,
          |    isOptional INTEGER NOT NULL,
          |    minScore REAL NOT NULL,
          |    remainingAttempts INTEGER,
          |    result TEXT,
          |    PRIMARY KEY (pathId, learnerId, stepId)
          |)
          """.trimMargin(), 0)
      // The parent of DbPathStep, DbPathSession, DbPathTracking, DbPathTranslation,
      // DbPathStepTracking and DbCertificateOutline, yet it is created after most of them. This
      // works only because SQLite does not check the referenced table at CREATE TABLE time.
      driver.execute(null, """
          |CREATE TABLE DbPath(
          |	id TEXT NOT NULL PRIMARY KEY,
          |	companyId TEXT NOT NULL,
          |	authorId TEXT NOT NULL,
          |	libraryImage TEXT,
          |	durationValue REAL,
          |	durationUnit TEXT,
          |	certificateOutlineId TEXT,
          |	defaultLang TEXT NOT NULL,
          |	sourceLang TEXT NOT NULL,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Each row is one gap of a question's correction, keyed by the question id plus gapIndex.
      // gapIndex has no NOT NULL, so several rows with a NULL index and the same courseElementId
      // do not clash. The key column points at DbCorrection.questionId, and removing that
      // correction cascades to its gaps.
      driver.execute(null, """
          |CREATE TABLE DbGapCorrection(
          |	courseElementId TEXT NOT NULL REFERENCES DbCorrection(questionId) ON DELETE CASCADE,
          |	gapIndex INTEGER ,
          |	solution TEXT,
          |	alternativeSolutions TEXT NOT NULL,
          |	PRIMARY KEY (courseElementId, gapIndex)
          |)
          """.trimMargin(), 0)
      // One wide row serves every element kind. The media, question and sheet column groups are
      // all nullable, so a row fills only the group it uses. The two trailing columns are NOT NULL
      // with DEFAULT 0. The default is what allows ALTER TABLE ADD COLUMN to add them on upgrade,
      // because SQLite gives existing rows that value.
      driver.execute(null, """
          |CREATE TABLE DbCourseElement(
          |	id TEXT NOT NULL PRIMARY KEY,
          |	childType TEXT NOT NULL,
          |	linkedMediaId TEXT,
          |	name TEXT,
          |	language TEXT NOT NULL,
          |	syncedAt INTEGER NOT NULL,
          |	-- Media --
          |	mediaCompany TEXT,
          |	translatedMediaId TEXT,
          |	mediaType TEXT,
          |	mediaSelf TEXT,
          |	mediaExtension TEXT,
          |	mediaVideoStartTime INTEGER,
          |	mediaVideoEndTime INTEGER,
          |	mediaVideoFormats TEXT,
          |	mediaUrl TEXT,
          |	mediaThumbnail TEXT,
          |	mediaConvertedToPdf INTEGER,
          |	-- Question --
          |	questionShouldChoicesBeRandomized INTEGER,
          |	questionDescription TEXT,
          |	questionType TEXT,
          |	questionMultichoiceOptions TEXT,
          |	questionGapText TEXT,
          |	questionLinkerLeftContent TEXT,
          |	questionLinkerRightContent TEXT,
          |	questionOpenMode TEXT,
          |	questionOrderList TEXT,
          |	questionAreaImageId TEXT,
          |	questionAreaCompany TEXT,
          |	questionAreaExtension TEXT,
          |	questionAreaWidth INTEGER,
          |	questionAreaHeight INTEGER,
          |	-- Sheet --
          |	sheetBody TEXT,
          |	-- Added later --
          |	modifiedAt INTEGER NOT NULL DEFAULT 0,
          |	questionAreaModifiedAt INTEGER NOT NULL DEFAULT 0
          |)
          """.trimMargin(), 0)
      // Keyed by question id with a required explanation. Gap answers are not stored here; they
      // sit in DbGapCorrection rows that point back at questionId.
      driver.execute(null, """
          |CREATE TABLE DbCorrection(
          |	questionId TEXT NOT NULL PRIMARY KEY,
          |	explanation TEXT NOT NULL,
          |	trueFalseCorrection INTEGER,
          |	areaCorrection TEXT,
          |	multichoiceCorrection TEXT,
          |	linkerCorrection TEXT,
          |	orderCorrection TEXT,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Columns are nullable or required exactly as declared. The flags isScorm,
      // isScormMobileFriendly, isSocialEnabled and canBeOffline are required INTEGER columns,
      // while offlinedAt and the stats columns may be NULL.
      driver.execute(null, """
          |CREATE TABLE DbCourse(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    companyId TEXT NOT NULL,
          |    authorId TEXT,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    mainMediaId TEXT,
          |    elementIds TEXT,
          |    externalContentPlatform TEXT,
          |    externalContentLaunchUrl TEXT,
          |    isScorm INTEGER NOT NULL,
          |    isScormMobileFriendly INTEGER NOT NULL,
          |    durationValue REAL,
          |    durationUnit TEXT,
          |    statsSuccess REAL,
          |    statsViews INTEGER,
          |    statsMedianTime REAL,
          |    skills TEXT NOT NULL,
          |    offlinedAt INTEGER,
          |    isSocialEnabled INTEGER NOT NULL,
          |    canBeOffline INTEGER NOT NULL,
          |    currentLanguage TEXT NOT NULL,
          |    defaultLanguage TEXT NOT NULL,
          |    availableTranslations TEXT,
          |    syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // Duration is split into a nullable value and a nullable unit. authorId is optional, but
      // companyId is required.
      driver.execute(null, """
          |CREATE TABLE DbProgramTemplate(
          |	id TEXT NOT NULL PRIMARY KEY,
          |	name TEXT NOT NULL,
          |	authorId TEXT,
          |	companyId TEXT NOT NULL,
          |	durationValue REAL,
          |	durationUnit TEXT,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // templateId is a plain required TEXT column with no REFERENCES clause, so SQLite does not
      // tie sessions to DbProgramTemplate rows.
      driver.execute(null, """
          |CREATE TABLE DbProgramSession(
          |	id TEXT NOT NULL PRIMARY KEY,
          |	templateId TEXT NOT NULL,
          |	name TEXT NOT NULL,
          |	authorId TEXT,
          |	companyId TEXT NOT NULL,
          |	startDate INTEGER NOT NULL,
          |	endDate INTEGER NOT NULL,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The pair (entityId, userId) is the key, so the same entity can be blocked for many users,
      // each exactly once.
      driver.execute(null, """
          |CREATE TABLE DbBlockList (
          |    entityId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    PRIMARY KEY (entityId, userId)
          |)
          """.trimMargin(), 0)
      // One row per account id. username is the only nullable column; everything else, including
      // bCrypt and hashVersion, must be present on insert.
      driver.execute(null, """
          |CREATE TABLE DbAccountUser (
          |    id TEXT NOT NULL,
          |    mail TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    companyId TEXT NOT NULL,
          |    groupIds TEXT NOT NULL,
          |    administratedGroupIds TEXT NOT NULL,
          |    bCrypt TEXT NOT NULL,
          |    hashVersion INTEGER NOT NULL,
          |    hasDefaultPassword INTEGER NOT NULL,
          |    isFromSso INTEGER NOT NULL,
          |    username TEXT,
          |    noEmail INTEGER NOT NULL,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (id)
          |)
          """.trimMargin(), 0)
      // Only id, mail and syncedAt are required, so a user may be stored with every other profile
      // field NULL.
      driver.execute(null, """
          |CREATE TABLE DbUser (
          |	id TEXT NOT NULL,
          |    name TEXT,
          |    mail TEXT NOT NULL,
          |    job TEXT,
          |    firstName TEXT,
          |    lastName TEXT,
          |    phone TEXT,
          |    linkedInLink TEXT,
          |    twitterLink TEXT,
          |    biography TEXT,
          |    organisationName TEXT,
          |    modifiedAt INTEGER,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (id)
          |)
          """.trimMargin(), 0)
      // salesType is the only optional column; forceSso and hasCatalog are required INTEGER flags.
      driver.execute(null, """
          |CREATE TABLE DbCompany (
          |	id TEXT NOT NULL PRIMARY KEY,
          |	name TEXT NOT NULL,
          |	forceSso INTEGER NOT NULL,
          |	salesType TEXT,
          |	hasCatalog INTEGER NOT NULL,
          |	syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The key (userId, mIndex, type) lets one user hold several achievements of the same type at
      // different mIndex values, for example (u, 0, T) and (u, 1, T).
      driver.execute(null, """
          |CREATE TABLE DbAchievement (
          |    userId TEXT NOT NULL,
          |    mIndex INTEGER NOT NULL,
          |    type TEXT NOT NULL,
          |    status TEXT NOT NULL,
          |    score INTEGER NOT NULL,
          |    targetScore INTEGER NOT NULL,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (userId, mIndex, type)
          |)
          """.trimMargin(), 0)
      // uid is a required INTEGER alongside the TEXT id; DbPathTracking.certificationUid is
      // declared with the same INTEGER type.
      driver.execute(null, """
          |CREATE TABLE DbCertification(
          |    id TEXT NOT NULL PRIMARY KEY,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    uid INTEGER NOT NULL,
          |    downloadUrl TEXT NOT NULL,
          |    syncedAt INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // The key (pathId, id) lets the same outline id appear under several paths. Databases
      // upgraded past version 15 get this key by dropping and recreating the table.
      driver.execute(null, """
          |CREATE TABLE DbCertificateOutline(
          |    pathId TEXT NOT NULL REFERENCES DbPath(id),
          |    id TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    description TEXT NOT NULL,
          |    image TEXT,
          |    syncedAt INTEGER NOT NULL,
          |    PRIMARY KEY (pathId, id)
          |)
          """.trimMargin(), 0)
    }

    // Each block runs when oldVersion <= k and newVersion > k, so blocks apply in ascending k and
    // every step between the two versions runs exactly once. For example, a database at 9 upgraded
    // to 17 runs the eight blocks guarded by 9 through 16 in order, while a database at 1 runs all
    // sixteen. Later blocks assume that earlier ones have run, for instance by adding columns to
    // tables an earlier block created.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ): Unit {
      // Moves version 1 to 2: adds DbAchievement and rebuilds DbSessionWorkspace so its old free
      // column becomes openAccess. The rebuild renames the old table, creates the new one, copies
      // the rows across and drops the old table. Each step depends on the one before it.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE DbAchievement (
            |    userId TEXT NOT NULL,
            |    mIndex INTEGER NOT NULL,
            |    type TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    score INTEGER NOT NULL,
            |    targetScore INTEGER NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (userId, mIndex, type)
            |)
            """.trimMargin(), 0)
        // Renaming first frees the name DbSessionWorkspace for the new definition while keeping
        // the old rows readable for the copy.
        driver.execute(null, "ALTER TABLE DbSessionWorkspace RENAME TO DbSessionWorkspaceOld",
            0)
        driver.execute(null, """
            |CREATE TABLE DbSessionWorkspace (
            |	userId TEXT NOT NULL,
            |    assigned TEXT NOT NULL,
            |    openAccess TEXT NOT NULL,
            |    completed TEXT NOT NULL,
            |    notActionable TEXT NOT NULL,
            |    waitList TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (userId)
            |)
            """.trimMargin(), 0)
        // The copy matches columns by position, so free in the SELECT list lands in openAccess;
        // the other six keep their names.
        driver.execute(null, """
            |INSERT INTO DbSessionWorkspace(
            |  userId,
            |  assigned,
            |  openAccess,
            |  completed,
            |  notActionable,
            |  waitList,
            |  syncedAt
            |) SELECT userId, assigned, free, completed, notActionable, waitList, syncedAt FROM DbSessionWorkspaceOld
            """.trimMargin(), 0)
        // Run only after the copy, since dropping it earlier would lose every stored workspace.
        driver.execute(null, "DROP TABLE DbSessionWorkspaceOld", 0)
      }
      // Moves version 2 to 3 by creating the attempt, answer and correction tables. DbAttempt is
      // created without language and DbCourseElement without modifiedAt and
      // questionAreaModifiedAt. The blocks guarded by 4 and 6 add those columns, so a database at
      // 2 ends with the same columns that create declares.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
            |CREATE TABLE DbAttempt (
            |	id TEXT NOT NULL PRIMARY KEY,
            |	createdAt INTEGER NOT NULL,
            |	authorId TEXT NOT NULL,
            |	courseId TEXT NOT NULL,
            |	sessionId TEXT,
            |	courseElementIds TEXT NOT NULL,
            |	progress INTEGER NOT NULL,
            |	lastPlayedElementId TEXT,
            |	onlineGlobalTime INTEGER,
            |	offlineTimelogs TEXT NOT NULL,
            |	result TEXT,
            |	isFinished INTEGER DEFAULT 0 NOT NULL,
            |	isUploaded INTEGER DEFAULT 0 NOT NULL,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbCourseElementSummary (
            |	id TEXT NOT NULL PRIMARY KEY,
            |	type TEXT NOT NULL,
            |	name TEXT
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbUserAnswer (
            |	attemptId TEXT NOT NULL,
            |	courseElementId TEXT NOT NULL,
            |	isPollAnswer INTEGER DEFAULT 0 NOT NULL,
            |	trueFalseAnswer INTEGER,
            |	areaAnswer TEXT,
            |	multichoiceAnswer TEXT,
            |	linkerAnswer TEXT,
            |	orderAnswer TEXT,
            |	gapsAnswer TEXT,
            |	openTextAnswer TEXT,
            |	openAttachmentsAnswer TEXT,
            |	screencastAnswer TEXT,
            |	videoPitchAnswer TEXT,
            |	isSent INTEGER DEFAULT 0 NOT NULL,
            |	isCorrect INTEGER,
            |	PRIMARY KEY (attemptId, courseElementId),
            |	FOREIGN KEY (attemptId) REFERENCES DbAttempt(id) ON DELETE CASCADE
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbCorrection(
            |	questionId TEXT NOT NULL PRIMARY KEY,
            |	explanation TEXT NOT NULL,
            |	trueFalseCorrection INTEGER,
            |	areaCorrection TEXT,
            |	multichoiceCorrection TEXT,
            |	linkerCorrection TEXT,
            |	orderCorrection TEXT,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbGapCorrection(
            |	courseElementId TEXT NOT NULL REFERENCES DbCorrection(questionId) ON DELETE CASCADE,
            |	gapIndex INTEGER ,
            |	solution TEXT,
            |	alternativeSolutions TEXT NOT NULL,
            |	PRIMARY KEY (courseElementId, gapIndex)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbCourseElement(
            |	id TEXT NOT NULL PRIMARY KEY,
            |	childType TEXT NOT NULL,
            |	linkedMediaId TEXT,
            |	name TEXT,
            |	language TEXT NOT NULL,
            |	syncedAt INTEGER NOT NULL,
            |	mediaCompany TEXT,
            |	translatedMediaId TEXT,
            |	mediaType TEXT,
            |	mediaSelf TEXT,
            |	mediaExtension TEXT,
            |	mediaVideoStartTime INTEGER,
            |	mediaVideoEndTime INTEGER,
            |	mediaVideoFormats TEXT,
            |	mediaUrl TEXT,
            |	mediaThumbnail TEXT,
            |	mediaConvertedToPdf INTEGER,
            |	questionShouldChoicesBeRandomized INTEGER,
            |	questionDescription TEXT,
            |	questionType TEXT,
            |	questionMultichoiceOptions TEXT,
            |	questionGapText TEXT,
            |	questionLinkerLeftContent TEXT,
            |	questionLinkerRightContent TEXT,
            |	questionOpenMode TEXT,
            |	questionOrderList TEXT,
            |	questionAreaImageId TEXT,
            |	questionAreaCompany TEXT,
            |	questionAreaExtension TEXT,
            |	questionAreaWidth INTEGER,
            |	questionAreaHeight INTEGER,
            |	sheetBody TEXT
            |)
            """.trimMargin(), 0)
      }
      // Moves version 3 to 4 by rebuilding DbUser through the same rename, create, copy and drop
      // sequence. The copy names all thirteen columns on both sides, so every row keeps its values
      // under the new definition.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "ALTER TABLE DbUser RENAME TO DbUserOld", 0)
        driver.execute(null, """
            |CREATE TABLE DbUser (
            |	id TEXT NOT NULL,
            |    name TEXT,
            |    mail TEXT NOT NULL,
            |    job TEXT,
            |    firstName TEXT,
            |    lastName TEXT,
            |    phone TEXT,
            |    linkedInLink TEXT,
            |    twitterLink TEXT,
            |    biography TEXT,
            |    organisationName TEXT,
            |    modifiedAt INTEGER,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (id)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |INSERT INTO DbUser(
            |    id,
            |    name,
            |    mail,
            |    job,
            |    firstName,
            |    lastName,
            |    phone,
            |    linkedInLink,
            |    twitterLink,
            |    biography,
            |    organisationName,
            |    modifiedAt,
            |    syncedAt
            |) SELECT id, name, mail, job, firstName, lastName, phone, linkedInLink, twitterLink, biography, organisationName, modifiedAt, syncedAt FROM DbUserOld
            """.trimMargin(), 0)
        driver.execute(null, "DROP TABLE DbUserOld", 0)
      }
      // Moves version 4 to 5. The column is nullable with no default, so attempts that already
      // exist read NULL for language.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, "ALTER TABLE DbAttempt ADD COLUMN language TEXT", 0)
      }
      // Moves version 5 to 6 by adding DbCompany, with no data to carry over.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, """
            |CREATE TABLE DbCompany (
            |	id TEXT NOT NULL PRIMARY KEY,
            |	name TEXT NOT NULL,
            |	forceSso INTEGER NOT NULL,
            |	salesType TEXT,
            |	hasCatalog INTEGER NOT NULL,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Moves version 6 to 7. SQLite adds a NOT NULL column only when a non-null default is given,
      // so existing elements start with 0 in both new columns.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null,
            "ALTER TABLE DbCourseElement ADD COLUMN modifiedAt INTEGER NOT NULL DEFAULT 0", 0)
        driver.execute(null,
            "ALTER TABLE DbCourseElement ADD COLUMN questionAreaModifiedAt INTEGER NOT NULL DEFAULT 0",
            0)
      }
      // Moves version 7 to 8 with a single-column key. The block guarded by 9 replaces this table,
      // so a database at 7 or below creates it and then drops it during the same upgrade.
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, """
            |CREATE TABLE DbBlockList (
            |    entityId TEXT NOT NULL PRIMARY KEY
            |)
            """.trimMargin(), 0)
      }
      // Moves version 8 to 9 by creating DbAttemptOptions at the same shape create uses.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, """
            |CREATE TABLE DbAttemptOptions(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    syncedAt INTEGER NOT NULL,
            |    remainingAttempts INTEGER,
            |    showCorrection TEXT NOT NULL,
            |    showForum TEXT NOT NULL,
            |    blockPrematureExit INTEGER DEFAULT 0 NOT NULL,
            |    answerOpenQuestions INTEGER DEFAULT 0 NOT NULL,
            |    minTime INTEGER NOT NULL,
            |    maxTime INTEGER NOT NULL,
            |    minScore REAL NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Moves version 9 to 10. Dropping the table discards every stored block entry, and the new
      // table starts empty with the (entityId, userId) key.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, "DROP TABLE DbBlockList", 0)
        driver.execute(null, """
            |CREATE TABLE DbBlockList (
            |    entityId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    PRIMARY KEY (entityId, userId)
            |)
            """.trimMargin(), 0)
      }
      // Moves version 10 to 11 by creating ten tables at once. Three of them are later reshaped:
      // DbClassroomSlot here still has contextId and contextType until the block guarded by 15.
      // DbCertificateOutline keys on id alone until the block guarded by 14. DbPathStep and
      // DbPathStepTracking gain columns in the blocks guarded by 11 and 16.
      if (oldVersion <= 10 && newVersion > 10) {
        driver.execute(null, """
            |CREATE TABLE DbCertification(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    uid INTEGER NOT NULL,
            |    downloadUrl TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbClassroomSlot(
            |    id TEXT NOT NULL,
            |    attendanceSheetId TEXT,
            |    attendanceSheetUserCanCheckIn INTEGER NOT NULL,
            |    classroomId TEXT NOT NULL,
            |    sessionId TEXT,
            |    contextId TEXT NOT NULL,
            |    contextType TEXT NOT NULL,
            |    startDate INTEGER NOT NULL,
            |    endDate INTEGER NOT NULL,
            |    isFull INTEGER NOT NULL,
            |    isVirtual INTEGER NOT NULL,
            |    location TEXT NOT NULL,
            |    maxCapacity INTEGER,
            |    mediaIds TEXT NOT NULL,
            |    message TEXT,
            |    name TEXT NOT NULL,
            |    registeredUserCount INTEGER NOT NULL,
            |    status TEXT NOT NULL,
            |    teamIds TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (sessionId, classroomId, id)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbCourse(
            |    id TEXT NOT NULL PRIMARY KEY,
            |    companyId TEXT NOT NULL,
            |    authorId TEXT,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    mainMediaId TEXT,
            |    elementIds TEXT,
            |    externalContentPlatform TEXT,
            |    externalContentLaunchUrl TEXT,
            |    isScorm INTEGER NOT NULL,
            |    isScormMobileFriendly INTEGER NOT NULL,
            |    durationValue REAL,
            |    durationUnit TEXT,
            |    statsSuccess REAL,
            |    statsViews INTEGER,
            |    statsMedianTime REAL,
            |    skills TEXT NOT NULL,
            |    offlinedAt INTEGER,
            |    isSocialEnabled INTEGER NOT NULL,
            |    canBeOffline INTEGER NOT NULL,
            |    currentLanguage TEXT NOT NULL,
            |    defaultLanguage TEXT NOT NULL,
            |    availableTranslations TEXT,
            |    syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPath(
            |	id TEXT NOT NULL PRIMARY KEY,
            |	companyId TEXT NOT NULL,
            |	authorId TEXT NOT NULL,
            |	libraryImage TEXT,
            |	durationValue REAL,
            |	durationUnit TEXT,
            |	certificateOutlineId TEXT,
            |	defaultLang TEXT NOT NULL,
            |	sourceLang TEXT NOT NULL,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbProgramSession(
            |	id TEXT NOT NULL PRIMARY KEY,
            |	templateId TEXT NOT NULL,
            |	name TEXT NOT NULL,
            |	authorId TEXT,
            |	companyId TEXT NOT NULL,
            |	startDate INTEGER NOT NULL,
            |	endDate INTEGER NOT NULL,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbProgramTemplate(
            |	id TEXT NOT NULL PRIMARY KEY,
            |	name TEXT NOT NULL,
            |	authorId TEXT,
            |	companyId TEXT NOT NULL,
            |	durationValue REAL,
            |	durationUnit TEXT,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        // id alone is the key at this point, so an outline id can belong to only one path until
        // the block guarded by 14 rebuilds the table.
        driver.execute(null, """
            |CREATE TABLE DbCertificateOutline(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id),
            |    id TEXT NOT NULL PRIMARY KEY,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    image TEXT,
            |    syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathSession(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id),
            |	id TEXT NOT NULL PRIMARY KEY,
            |	groupId TEXT NOT NULL,
            |	runningStatus TEXT NOT NULL,
            |	startDate INTEGER NOT NULL,
            |	endDate INTEGER,
            |	defaultLang TEXT NOT NULL,
            |    sourceLang TEXT NOT NULL,
            |	syncedAt INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathStep(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id) ON DELETE CASCADE,
            |    id TEXT NOT NULL,
            |    type TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    description TEXT,
            |    authorId TEXT,
            |    isOptional INTEGER NOT NULL,
            |    availabilityMode TEXT,
            |    availabilityRelativeDateValue INTEGER,
            |    availabilityRelativeDateUnit TEXT,
            |    minScore REAL,
            |    isAutoRegistrationEnabled INTEGER,
            |    isSelfRegistrationEnabled INTEGER,
            |    selfRegistrationDelayValue INTEGER,
            |    selfRegistrationDelayUnit TEXT,
            |    dueDateValue INTEGER,
            |    dueDateUnit TEXT,
            |    PRIMARY KEY (pathId, id)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathStepTracking(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id),
            |    sessionId TEXT,
            |    learnerId TEXT NOT NULL,
            |    stepId TEXT NOT NULL,
            |    stepType TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    progress INTEGER NOT NULL,
            |    score REAL,
            |    accessibility TEXT NOT NULL,
            |    accessibilityAvailableDate INTEGER,
            |    isOptional INTEGER NOT NULL,
            |    minScore REAL NOT NULL,
            |    remainingAttempts INTEGER,
            |    PRIMARY KEY (pathId, learnerId, stepId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathTracking(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id),
            |    sessionId TEXT,
            |    learnerId TEXT NOT NULL,
            |    status TEXT NOT NULL,
            |    isEnrolled INTEGER NOT NULL,
            |    isSelfEnrolled INTEGER NOT NULL,
            |    progress INTEGER NOT NULL,
            |    certificationUid INTEGER,
            |	syncedAt INTEGER NOT NULL,
            |	PRIMARY KEY (pathId, learnerId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathTranslation(
            |	pathId TEXT NOT NULL REFERENCES DbPath(id) ON DELETE CASCADE,
            |	language TEXT NOT NULL,
            |	name TEXT NOT NULL,
            |    description TEXT,
            |    PRIMARY KEY (pathId, language)
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE DbPathSessionTranslation(
            |	pathSessionId TEXT NOT NULL REFERENCES DbPathSession(id) ON DELETE CASCADE,
            |	language TEXT NOT NULL,
            |	title TEXT,
            |    PRIMARY KEY (pathSessionId, language)
            |)
            """.trimMargin(), 0)
      }
      // Moves version 11 to 12. Both columns are nullable, so existing steps read NULL for minTime
      // and maxTime.
      if (oldVersion <= 11 && newVersion > 11) {
        driver.execute(null, "ALTER TABLE DbPathStep ADD COLUMN minTime INTEGER", 0)
        driver.execute(null, "ALTER TABLE DbPathStep ADD COLUMN maxTime INTEGER", 0)
      }
      // Moves version 12 to 13 by creating DbAccountUser at the same shape create uses.
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, """
            |CREATE TABLE DbAccountUser (
            |    id TEXT NOT NULL,
            |    mail TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    companyId TEXT NOT NULL,
            |    groupIds TEXT NOT NULL,
            |    administratedGroupIds TEXT NOT NULL,
            |    bCrypt TEXT NOT NULL,
            |    hashVersion INTEGER NOT NULL,
            |    hasDefaultPassword INTEGER NOT NULL,
            |    isFromSso INTEGER NOT NULL,
            |    username TEXT,
            |    noEmail INTEGER NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (id)
            |)
            """.trimMargin(), 0)
      }
      // Moves version 13 to 14 by adding DbOfflineContent.
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, """
            |CREATE TABLE DbOfflineContent(
            |	id TEXT NOT NULL PRIMARY KEY,
            |	type TEXT NOT NULL,
            |	dependencies TEXT NOT NULL,
            |	downloadedBy TEXT NOT NULL
            |)
            """.trimMargin(), 0)
      }
      // Moves version 14 to 15 by switching DbCertificateOutline to the (pathId, id) key. The drop
      // discards all stored outlines, and the new table starts empty.
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, "DROP TABLE DbCertificateOutline", 0)
        driver.execute(null, """
            |CREATE TABLE DbCertificateOutline(
            |    pathId TEXT NOT NULL REFERENCES DbPath(id),
            |    id TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    description TEXT NOT NULL,
            |    image TEXT,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (pathId, id)
            |)
            """.trimMargin(), 0)
      }
      // Moves version 15 to 16 by recreating DbClassroomSlot without contextId and contextType.
      // Stored slots are discarded by the drop, and the new table starts empty.
      if (oldVersion <= 15 && newVersion > 15) {
        driver.execute(null, "DROP TABLE DbClassroomSlot", 0)
        driver.execute(null, """
            |CREATE TABLE DbClassroomSlot(
            |    id TEXT NOT NULL,
            |    attendanceSheetId TEXT,
            |    attendanceSheetUserCanCheckIn INTEGER NOT NULL,
            |    classroomId TEXT NOT NULL,
            |    sessionId TEXT,
            |    startDate INTEGER NOT NULL,
            |    endDate INTEGER NOT NULL,
            |    isFull INTEGER NOT NULL,
            |    isVirtual INTEGER NOT NULL,
            |    location TEXT NOT NULL,
            |    maxCapacity INTEGER,
            |    mediaIds TEXT NOT NULL,
            |    message TEXT,
            |    name TEXT NOT NULL,
            |    registeredUserCount INTEGER NOT NULL,
            |    status TEXT NOT NULL,
            |    teamIds TEXT NOT NULL,
            |    syncedAt INTEGER NOT NULL,
            |    PRIMARY KEY (sessionId, classroomId, id)
            |)
            """.trimMargin(), 0)
      }
      // Moves version 16 to 17, the current version. The new column is nullable, so existing
      // tracking rows read NULL for result.
      if (oldVersion <= 16 && newVersion > 16) {
        driver.execute(null, "ALTER TABLE DbPathStepTracking ADD COLUMN result TEXT", 0)
      }
    }
  }
}
