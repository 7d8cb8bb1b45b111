/*
 * Hosts the correction fragment in the activity's content area, passing its intent extras on as
 * the fragment's arguments.
 */
package com.m360.android.player.correction.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The player's screen for the correction of a question (its extras are the fragment's arguments). */
class CorrectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the fragment itself, and replacing it again would throw that restored state away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CorrectionFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    companion object {
        /**
         * Builds the extras from the fragment's own arguments bundle, so both sides agree on the
         * key.
         */
        fun intent(context: Context, questionId: String): Intent =
            Intent(context, CorrectionActivity::class.java).putExtras(CorrectionFragment.arguments(questionId))
    }
}
