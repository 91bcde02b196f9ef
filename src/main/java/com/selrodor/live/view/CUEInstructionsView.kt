/*
 * Shows the instruction list of the activity-scoped CUEDataViewModel in a vertical RecyclerView.
 * On attach it finds its list child, gives it a layout manager and observes cueData with the
 * hosting activity as lifecycle owner. Each non-null CUEData replaces the adapter with a new one
 * built from the localized instructions. On detach it removes that observer, and the hosting
 * context must be an AppCompatActivity or the casts throw.
 */
package com.selrodor.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources.CueContentUtils

import com.selrodor.live.LayoutIds
import com.selrodor.live.ViewIds
import com.selrodor.live.model.CUEData
import com.selrodor.live.model.CUEInstruction
import com.selrodor.live.utils.LiveDataUtils
import com.selrodor.live.viewmodel.CUEDataViewModel

class CUEInstructionsView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    private lateinit var list: RecyclerView

    /**
     * The view model is looked up on each access, but the same activity yields the same ViewModel
     * instance, so detach removes the observer from the LiveData it was added to.
     */
    private val liveData: LiveData<CUEData>
        get() = ViewModelProviders.of(context as AppCompatActivity).get(CUEDataViewModel::class.java).cueData

    /**
     * Null values are ignored, so the current adapter stays until real data arrives.
     */
    private val cueDataObserver = Observer<CUEData> {cueData -> if (cueData != null) setInstructions(cueData)}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The layout must contain this id among its children; setInstructions relies on this being
        // set before the observer is registered below.
        list = findViewById(ViewIds.cue_instructions_list)

        val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.layoutManager = manager

        LiveDataUtils.reObserve(liveData, context as AppCompatActivity, cueDataObserver)
    }

    override fun onDetachedFromWindow() {
        // Removed before super, mirroring registration on attach, so a re-attached view observes
        // again exactly once.
        liveData.removeObserver(cueDataObserver)

        super.onDetachedFromWindow()
    }

    private fun setInstructions(cueData: CUEData) {
        // requireNoNulls throws if localization returns any null entry; a new adapter per update
        // rebuilds every row.
        list.adapter = InstructionsAdapter(context, CueContentUtils.localizeInstructions(context, cueData.instructions).requireNoNulls())
    }

    private class InstructionsAdapter(context: Context, private val items: Array<CUEInstruction>):
            RecyclerView.Adapter<InstructionsAdapter.InstructionViewHolder>() {

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): InstructionsAdapter.InstructionViewHolder {
            return InstructionViewHolder(inflater.inflate(LayoutIds.cue_li_instruction, viewGroup, false))
        }

        override fun onBindViewHolder(viewHolder: InstructionsAdapter.InstructionViewHolder, position: Int) {
            val instruction = items[position]
            viewHolder.title.text = instruction.title
            viewHolder.subtitle.text = instruction.subtitle
            viewHolder.image.setImageResource(instruction.image)
        }

        override fun getItemCount() = items.size

        /**
         * Child views are looked up once per holder, so binding only assigns values.
         */
        inner class InstructionViewHolder(v: View): RecyclerView.ViewHolder(v) {

            val title: TextView = v.findViewById(ViewIds.cue_li_instruction_title)
            val subtitle: TextView = v.findViewById(ViewIds.cue_li_instruction_subtitle)
            val image: ImageView = v.findViewById(ViewIds.cue_li_instruction_image)
        }
    }

    companion object
}
