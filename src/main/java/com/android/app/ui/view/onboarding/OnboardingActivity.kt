/*
 * Runs an onboarding pager whose pages come from the view model's steps. The config result sets
 * the skip label and its click handler, and the steps result builds the pager, its step listener,
 * a scroll callback and the dot indicator. The skip click and a step past the last page both end
 * in finishOnboarding, which marks the tutorial and opens favourites selection. The scroll
 * callback and the skip click share one piece of state, the skip button's alpha, which the scroll
 * sets and the click reads as its enable flag.
 */
package com.android.app.ui.view.onboarding

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cms.ItemEntity
import app.core.AppNavigator
import app.core.ViewModelActivity
import app.databinding.ActivityOnboardingBinding
import app.onboarding.OnboardingPagerAdapter
import app.onboarding.OnboardingViewModel
import app.ui.extensions.StoreLauncher
import app.ui.extensions.setVocabularyText
import com.volleyballworld.android.app.R
import dagger.android.AndroidInjection
import javax.inject.Inject
import util.ClickUtils

class OnboardingActivity : ViewModelActivity() {

    private val viewModel: OnboardingViewModel by viewModels()
    private lateinit var binding: ActivityOnboardingBinding

    @Inject
    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The navigator is read only in click and step callbacks, which can only fire after
        // onCreate returns, so it is set before its first use.
        AndroidInjection.inject(this)

        viewModel.config.success.observe(this) {
            binding.skip.setVocabularyText(it, R.string.skip)
            ClickUtils.setOnDebouncedClickListener(binding.skip) {
                // The alpha doubles as the enable flag, so a click on a faded or hidden skip does
                // nothing.
                if (binding.skip.alpha == 1f) {
                    finishOnboarding()
                }
            }
        }

        // Each successful steps result rebuilds the pager through setupPager.
        viewModel.steps.success.observe(this) {
            setupPager(it)
        }
    }

    private fun finishOnboarding() {
        viewModel.markTutorialSelected()
        navigator.openFavoritesSelection(this)
    }

    private fun setupPager(items: List<ItemEntity>) {

        binding.onboardingPager.apply {
            // ViewPager2 throws on a limit of 0, so an empty list falls back to 1, and any other
            // size keeps every page alive.
            offscreenPageLimit = items.size.takeIf { it > 0 } ?: 1

            adapter = OnboardingPagerAdapter(this@OnboardingActivity).apply {
                setItemCount(items.size)
                setListener(object : OnboardingPagerAdapter.StepListener {
                    override fun onStep(step: Int) {
                        // A step index equal to or past the page count ends onboarding; for
                        // example, with 3 items, step 3 finishes.
                        if (step < items.size) {
                            binding.onboardingPager.setCurrentItem(step)
                        } else {
                            finishOnboarding()
                        }
                    }
                })
            }

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // With 3 items, while scrolling from page 1 to page 2 the position is 1 and
                    // the offset rises from 0 to 1, so alpha drops from 1 to 0. Once settled on
                    // page 2 the offset is 0, so skip is hidden there, and earlier pages leave the
                    // alpha unchanged.
                    if (position == items.size - 1) {
                        binding.skip.alpha = positionOffset
                    } else if (position == items.size - 2) {
                        binding.skip.alpha = 1 - positionOffset
                    }
                }
            })

            val colors = this@OnboardingActivity
            // Dots use the slider colour for inactive and white for active, with inactive ones
            // drawn at 0.4 alpha, and they follow the pager's position.
            binding.indicator.setColors(
                StoreLauncher.getColor(colors, R.color.normalSliderColor),
                StoreLauncher.getColor(colors, R.color.white)
            )
                .setInactiveAlpha(0.4f)
                .setDotHeight(resources.getDimension(R.dimen.indicatorHeight))
                .setDotSpacing(4)
                .setDotRadius(4)
                .setupWithViewPager(this@apply)
        }
    }
}
