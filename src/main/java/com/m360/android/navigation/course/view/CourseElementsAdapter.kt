/*
 * Shows a course's elements in a RecyclerView, one TextView per element, built in code rather than
 * inflated. Each bind sets the text, the enabled state, the start icon and the click callback. A
 * tap on a reachable element is passed to the callback given to the constructor.
 */
package com.m360.android.navigation.course.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.mobile.design.CourseElementUiModel

/** The course's elements: icon and name, greyed out until reachable; a reachable one opens on a tap. */
class CourseElementsAdapter(
    val elements: List<CourseElementUiModel>,
    private val onClick: (CourseElementUiModel) -> Unit,
) : RecyclerView.Adapter<CourseElementsAdapter.Holder>() {
    class Holder(val view: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        TextView(parent.context).apply {
            /**
             * The padding is a third of the icon size. For example, a 24 px icon gives 8 px
             * between icon and text and 8 px on every side.
             */
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.course_element_icon_size) / 3
            setPadding(compoundDrawablePadding, compoundDrawablePadding, compoundDrawablePadding, compoundDrawablePadding)
        },
    )

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.view) {
        val element = elements[position]
        text = element.label
        isEnabled = element.isReachable
        // The listener is set or cleared on every bind because holders are recycled. Clearing it
        // keeps an unreachable row from holding the listener of an element bound there earlier.
        setOnClickListener(if (element.isReachable) View.OnClickListener { onClick(element) } else null)
        val size = resources.getDimensionPixelSize(R.dimen.course_element_icon_size)
        // An icon id of 0 means no icon. setCompoundDrawablesRelative draws with the drawable's
        // own bounds, so the bounds are set to a square of the icon size.
        val icon = element.icon.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }?.apply { setBounds(0, 0, size, size) }
        setCompoundDrawablesRelative(icon, null, null, null)
    }

    override fun getItemCount() = elements.size
}
