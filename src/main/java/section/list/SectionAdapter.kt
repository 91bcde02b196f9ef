/*
 * RecyclerView adapter that shows a fixed array of section titles, one per row, and marks the row
 * at selectedIndex as selected. Tapping a row calls selectSection, which stores the position and
 * rebinds every row so both the old and the new selection redraw. selectedIndex starts at
 * NO_POSITION, so no row is selected until a tap or an outside call.
 */
package section.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selrodor.live.R

class SectionAdapter(context: Context, private val sections: Array<String>) :
  RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Can only be changed through selectSection, so every change is followed by a full rebind.
   */
  var selectedIndex = RecyclerView.NO_POSITION
    private set

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    val itemView = inflater.inflate(R.layout.cue_li_section, parent, false)
    return SectionViewHolder(itemView)
  }

  fun getSection(position: Int): String {
    // Throws for a position outside the array.
    return sections[position]
  }

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    holder.textView.text = sections[position]
    holder.textView.isSelected = selectedIndex == position
    // The listener captures the position at bind time, which the full refresh in selectSection
    // keeps current for this fixed array.
    holder.itemView.setOnClickListener { selectSection(position) }
  }

  fun selectSection(position: Int) {
    selectedIndex = position
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return sections.size
  }

  class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The row layout must contain a TextView with id text1, otherwise the cast fails when the
     * holder is created.
     */
    val textView: TextView = itemView.findViewById<View>(android.R.id.text1) as TextView
  }
}
