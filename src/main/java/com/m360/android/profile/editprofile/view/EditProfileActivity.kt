/*
 * Shows the edit-profile layout through its view binding; the back button finishes the activity,
 * and no other view gets a listener here.
 */
package com.m360.android.profile.editprofile.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.profile.databinding.ActivityEditProfileBinding

/** The edit-profile screen's layout. */
class EditProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }
    }
}
