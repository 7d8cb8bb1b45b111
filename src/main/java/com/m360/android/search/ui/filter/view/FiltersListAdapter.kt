/*
 * Shows filter rows as plain checkboxes built in code. setItems swaps the whole list and redraws
 * it, and each tap reports the bound row with its new state to the Listener.
 */
package com.m360.android.search.ui.filter.view

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.search.ui.filter.model.SearchFilterUiModel

/** One checkbox per filter. */
class FiltersListAdapter(private val listener: Listener) : RecyclerView.Adapter<FiltersListAdapter.ViewHolder>() {

    interface Listener {
        fun onSelectionChange(filter: SearchFilterUiModel, checked: Boolean)
    }

    private var items: List<SearchFilterUiModel> = emptyList()

    fun setItems(items: List<SearchFilterUiModel>) {
        this.items = items
        // Rebinds every row, since the list is replaced wholesale rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        CheckBox(parent.context).apply {
            // Full width and wrapped height, set here because the checkbox isn't inflated from a
            // layout.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Unhooked while bound, so setting the state does not report a change.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.label
        holder.checkBox.isChecked = item.isChecked
        // The reported item is the one as bound, so its isChecked holds the old state and checked
        // holds the new one.
        holder.checkBox.setOnCheckedChangeListener { _, checked -> listener.onSelectionChange(item, checked) }
    }

    class ViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)
}
