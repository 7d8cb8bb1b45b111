/*
 * Saves corrections in SQLite and rebuilds them: a correction row and its gap rows are written
 * together, then read back separately and combined by the checks in get.
 */
package com.m360.mobile.database.course

import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.course.data.database.CorrectionDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.util.Timestamp

/**
 * DbCorrection has no kind column: a correction's kind is the column holding its answer, fill the gaps has its gaps in
 * DbGapCorrection, and one with none of them is open ended.
 */
internal class SqlDelightCorrectionDao(private val database: M360Database) : CorrectionDao {
    override fun get(questionId: String): Correction? {
        // Gaps are loaded first so that the mapper below can tell fill the gaps from open ended;
        // for other kinds they are ignored.
        val gaps = database.gapCorrectionQueries.getAll(questionId, Correction.FillTheGaps::Gap).executeAsList()
        // Returns null when the question has no correction row, even if gap rows exist.
        return database.correctionQueries.get(questionId) { explanation, trueFalse, area, multipleChoices, linker, order ->
            when {
                // insert fills at most one answer column per row, so for rows it wrote only one of
                // these branches applies.
                trueFalse != null -> Correction.TrueFalse(explanation, trueFalse)
                area != null -> Correction.Area(explanation, area)
                multipleChoices != null -> Correction.MultipleChoices(explanation, multipleChoices)
                linker != null -> Correction.Linker(explanation, linker)
                order != null -> Correction.Order(explanation, order)
                gaps.isNotEmpty() -> Correction.FillTheGaps(explanation, gaps)
                else -> Correction.OpenEnded(explanation)
            }
        }.executeAsOneOrNull()
    }

    /**
     * The transaction keeps the row and its gaps together: if any insert fails, neither is kept.
     */
    override fun insert(questionId: String, correction: Correction) = database.transaction {
        // E.g. a FillTheGaps with two gaps writes a row whose answer columns are all null plus gap
        // rows 0 and 1, while a TrueFalse fills only trueFalseCorrection.
        database.correctionQueries.insert(
            questionId = questionId,
            explanation = correction.explanation,
            trueFalseCorrection = (correction as? Correction.TrueFalse)?.answer,
            areaCorrection = (correction as? Correction.Area)?.areas,
            multichoiceCorrection = (correction as? Correction.MultipleChoices)?.rightChoices,
            linkerCorrection = (correction as? Correction.Linker)?.links,
            orderCorrection = (correction as? Correction.Order)?.items,
            syncedAt = Timestamp.now().milliseconds,
        )
        (correction as? Correction.FillTheGaps)?.gaps?.forEachIndexed { index, gap ->
            database.gapCorrectionQueries.insert(questionId, index.toLong(), gap.solution, gap.alternativeSolutions)
        }
    }
}
