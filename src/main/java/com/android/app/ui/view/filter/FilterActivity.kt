/*
 * Shows a screen where the user picks a discipline filter and a gender filter, then hands the
 * choices back to the caller. The starting filters come from the launching intent's "EXTRA_FILTER"
 * string array, which is parsed and passed to the view model. The view model's item list drives
 * the two filter rows. Tapping a row opens a selector dialog, and the chosen option goes back
 * through updateFilter. Pressing apply sets loading to true, which makes the loading observer
 * write the current filters into the result intent and close the screen.
 */
package com.android.app.ui.view.filter

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.adapters.DialogItemAdapter
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ActivityFilterBinding
import app.entity.FilterCategory
import app.entity.PlayerCategory
import app.feed.ConfigModel
import com.volleyballworld.android.app.R
import filter.FilterViewModel
import filter.parseFilters
import filter.serializeFilters
import javax.inject.Inject

class FilterActivity : ViewModelActivity() {

    companion object

    @Inject
    internal lateinit var navigator: AppNavigator

    private val viewModel: FilterViewModel by viewModels()

    lateinit var binding: ActivityFilterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.filterCloseIv.setOnClickListener { onBackPressed() }
        // Every config emission sets the labels again and registers new click listeners, which
        // replace the earlier ones.
        viewModel.config.observe(this, Observer { configModel ->
            binding.apply {
                filterTitleTv.text = configModel.getLabel(R.string.all_filters)
                applyBtn.text = configModel.getLabel(R.string.apply_all_filters)
                clearBtn.text = configModel.getLabel(R.string.clear_filters)
                clearBtn.setOnClickListener { viewModel.resetFilters() }
                applyBtn.setOnClickListener { viewModel.setLoading(true) }
            }
        })

        // setResult runs on every loading emission, including false, so the latest filters are
        // stored as the result; only a true value also closes the screen.
        viewModel.loading.observe(this, Observer { loading ->
            setResult(RESULT_OK, Intent().apply {
                // Items with a null value are dropped before the map is built, so the !! cannot
                // throw. For example, discipline BEACH_VOLLEY with gender null gives a one-entry
                // map.
                putExtra("EXTRA_FILTER",
                    serializeFilters(viewModel.items.value.orEmpty()
                        .filter { it.value != null }.map { it.type to it.value!! }.toMap())
                )
            })
            if (loading) {
                onBackPressed()
            }
        })

        viewModel.items.observe(this, EventFilterObserver(this))
        // With no extras or no array, null reaches parseFilters, and orEmpty turns a null result
        // into an empty collection.
        viewModel.applyInitialFilters(
            parseFilters(intent.extras?.getStringArray("EXTRA_FILTER")).orEmpty()
        )
    }

    /**
     * Renders each filter item into its matching row whenever the view model's item list changes.
     */
    private class EventFilterObserver(private val activity: FilterActivity) :
        Observer<List<FilterViewModel.FilterItem>> {
        override fun onChanged(eventFilters: List<FilterViewModel.FilterItem>) {
            with(activity) {
                binding.apply {
                    eventFilters.forEach { filterModel ->
                        val binding = when (filterModel.type) {
                            FilterCategory.DISCIPLINE -> disciplineFilter
                            FilterCategory.GENDER -> genderFilter
                        }

                        val title = filterModel.type.typeLabel(filterModel.configModel)
                        // A row with a value shows the option label in the primary text colour
                        // with a purple stroke; an empty row shows the category label in black on
                        // light grey.
                        if (filterModel.hasValue()) {
                            binding.titleTv.text =
                                filterModel.value?.let { it.optionLabel(filterModel.configModel) }.orEmpty()
                            binding.titleTv.setTextColor(ContextCompat.getColor(activity, R.color.text_primary_light))
                            binding.container.setBackgroundResource(R.drawable.slt_rect_rounded_transparent_stroke_purple)
                        } else {
                            binding.titleTv.text = filterModel.type.typeLabel(filterModel.configModel)
                            binding.titleTv.setTextColor(ContextCompat.getColor(activity, R.color.neutralBlack))
                            binding.container.setBackgroundResource(R.drawable.slt_rect_rounded_lightgrey)
                        }

                        // The listener captures this item, and each list change replaces it with
                        // one holding the latest value.
                        binding.container.setOnClickListener {
                            // The selection is passed as the enum name, or an empty string when
                            // nothing is chosen, to match the dialog item ids.
                            val selected = filterModel.value?.name.orEmpty()
                            val items = filterModel.type.options.map { option ->
                                DialogItemAdapter.DialogItem(
                                    option.name,
                                    option.optionLabel(filterModel.configModel)
                                )
                            }
                            // Dialog ids are built only from this type's option names, so
                            // PlayerCategory.valueOf turns the chosen id back into a known enum
                            // constant.
                            activity.navigator.showSelectorDialog(
                                activity,
                                title,
                                DialogItemAdapter(activity, selected, items)
                            ) { filterSelected ->
                                activity.viewModel.updateFilter(
                                    filterModel.type,
                                    PlayerCategory.valueOf(
                                        filterSelected.id
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Picks a string resource for the category and resolves its text through configModel.getLabel.
     */
    fun PlayerCategory.optionLabel(configModel: ConfigModel) = when (this) {
        PlayerCategory.MALE -> R.string.gender_m
        PlayerCategory.FEMALE -> R.string.gender_w
        PlayerCategory.BOTH -> R.string.both
        PlayerCategory.VOLLEY -> R.string.volleyball
        PlayerCategory.BEACH_VOLLEY -> R.string.beachvolleyball
        PlayerCategory.SNOW_VOLLEY -> R.string.snowvolleyball
    }.let { configModel.getLabel(it) }

    fun FilterCategory.typeLabel(configModel: ConfigModel) = when (this) {
        FilterCategory.DISCIPLINE -> R.string.disciplines
        FilterCategory.GENDER -> R.string.gender
    }.let { configModel.getLabel(it) }
}
