/*
 * Declares the entry point to the local SQLDelight database: one object that exposes a query group
 * for each kind of table and can run their calls together inside the transactions that Transacter
 * provides. The companion's invoke builds an instance from a SqlDriver plus one column adapter for
 * each row type that has custom-typed columns, forwarding them in a fixed order to newInstance.
 * Schema gives the driver the schema used to create or migrate the database, and the DAOs, such as
 * the account one, reach their tables through these properties.
 */
package com.m360.mobile.database

import com.m360.mobile.database.account.AccountUserQueries
import com.m360.mobile.database.account.DbAccountUser
import com.m360.mobile.database.achievements.AchievementQueries
import com.m360.mobile.database.attempt.AttemptOptionsQueries
import com.m360.mobile.database.attempt.AttemptQueries
import com.m360.mobile.database.attempt.CourseElementSummaryQueries
import com.m360.mobile.database.attempt.DbAttempt
import com.m360.mobile.database.attempt.DbUserAnswer
import com.m360.mobile.database.attempt.UserAnswerQueries
import com.m360.mobile.database.blocklist.BlockListQueries
import com.m360.mobile.database.certificate.CertificateOutlineQueries
import com.m360.mobile.database.certificate.CertificationQueries
import com.m360.mobile.database.classroom.ClassroomSlotQueries
import com.m360.mobile.database.classroom.DbClassroomSlot
import com.m360.mobile.database.company.CompanyQueries
import com.m360.mobile.database.course.CorrectionQueries
import com.m360.mobile.database.course.CourseElementQueries
import com.m360.mobile.database.course.CourseQueries
import com.m360.mobile.database.course.DbCorrection
import com.m360.mobile.database.course.DbCourse
import com.m360.mobile.database.course.DbCourseElement
import com.m360.mobile.database.course.DbGapCorrection
import com.m360.mobile.database.course.GapCorrectionQueries
import com.m360.mobile.database.database.getSchema
import com.m360.mobile.database.database.newInstance
import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.offline.OfflineContentQueries
import com.m360.mobile.database.path.PathQueries
import com.m360.mobile.database.path.PathSessionQueries
import com.m360.mobile.database.path.PathSessionTranslationQueries
import com.m360.mobile.database.path.PathStepQueries
import com.m360.mobile.database.path.PathStepTrackingQueries
import com.m360.mobile.database.path.PathTrackingQueries
import com.m360.mobile.database.path.PathTranslationQueries
import com.m360.mobile.database.program.ProgramSessionQueries
import com.m360.mobile.database.program.ProgramTemplateQueries
import com.m360.mobile.database.user.UserQueries
import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.m360.mobile.database.workspace.PathWorkspaceQueries
import com.m360.mobile.database.workspace.SessionWorkspaceQueries
import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver

/**
 * Extending Transacter lets a caller wrap calls on several of these query groups in one
 * transaction, so related rows are written together or not at all.
 */
interface M360Database : Transacter {
    /**
     * Each property is the query group for one table; as AccountUserQueries shows, reads return
     * Query objects that run only when executed, while writes run at once.
     */
    val accountUserQueries: AccountUserQueries
    val achievementQueries: AchievementQueries
    val attemptOptionsQueries: AttemptOptionsQueries
    val attemptQueries: AttemptQueries
    val blockListQueries: BlockListQueries
    val certificateOutlineQueries: CertificateOutlineQueries
    val certificationQueries: CertificationQueries
    val classroomSlotQueries: ClassroomSlotQueries
    val companyQueries: CompanyQueries
    val correctionQueries: CorrectionQueries
    val gapCorrectionQueries: GapCorrectionQueries
    val courseElementQueries: CourseElementQueries
    val courseElementSummaryQueries: CourseElementSummaryQueries
    val courseQueries: CourseQueries
    val offlineContentQueries: OfflineContentQueries
    val pathQueries: PathQueries
    val pathSessionQueries: PathSessionQueries
    val pathSessionTranslationQueries: PathSessionTranslationQueries
    val pathStepQueries: PathStepQueries
    val pathStepTrackingQueries: PathStepTrackingQueries
    val pathTrackingQueries: PathTrackingQueries
    val pathTranslationQueries: PathTranslationQueries
    val pathWorkspaceQueries: PathWorkspaceQueries
    val programSessionQueries: ProgramSessionQueries
    val programTemplateQueries: ProgramTemplateQueries
    val sessionWorkspaceQueries: SessionWorkspaceQueries
    val userAnswerQueries: UserAnswerQueries
    val userQueries: UserQueries

    companion object {
        /**
         * Adapters are passed only for row types with columns whose Kotlin type differs from the
         * stored SQL type, such as DbAccountUser's list columns kept as strings. Their order here
         * matches the positional arguments of newInstance, so a new adapter must be added in both
         * places.
         */
        operator fun invoke(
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
        ): M360Database =
            M360Database::class.newInstance(
                driver,
                DbAccountUserAdapter,
                DbAttemptAdapter,
                DbClassroomSlotAdapter,
                DbCorrectionAdapter,
                DbCourseAdapter,
                DbCourseElementAdapter,
                DbGapCorrectionAdapter,
                DbOfflineContentAdapter,
                DbPathWorkspaceAdapter,
                DbSessionWorkspaceAdapter,
                DbUserAnswerAdapter
            )

        /**
         * This is a getter, so each read calls getSchema again instead of caching a value; the
         * driver uses the schema to create tables on first open and to migrate them when the
         * version changes.
         */
        val Schema: SqlDriver.Schema
            get() = M360Database::class.getSchema()
    }
}
