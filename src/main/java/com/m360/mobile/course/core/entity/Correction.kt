/*
 * Models a question's correction as one subtype per question kind, each carrying its own answer
 * shape beside the shared explanation.
 */
package com.m360.mobile.course.core.entity

/** The correction of a question, of the question's kind, with the explanation shown after answering. */
sealed class Correction {
    abstract val explanation: String

    data class TrueFalse(override val explanation: String, val answer: Boolean) : Correction()

    data class MultipleChoices(override val explanation: String, val rightChoices: List<String>) : Correction()

    data class FillTheGaps(override val explanation: String, val gaps: List<Gap>) : Correction() {
        /**
         * solution may be null; alternativeSolutions lists other answers for the same gap and is
         * empty when there are none.
         */
        data class Gap(val solution: String?, val alternativeSolutions: List<String>)
    }

    data class Order(override val explanation: String, val items: List<String>) : Correction()

    data class Linker(override val explanation: String, val links: List<String>) : Correction()

    data class Area(override val explanation: String, val areas: List<String>) : Correction()

    /**
     * Carries no answer; the correction DAO stores it with every answer column empty and no gap
     * rows.
     */
    data class OpenEnded(override val explanation: String) : Correction()
}
