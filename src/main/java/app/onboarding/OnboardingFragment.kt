/*
 * Shows one onboarding page. It reads its step index from the arguments and observes the
 * onboarding entity that the activity shares. When that entity arrives, it binds the step's data,
 * images and action button. The action either moves to the next page through the listener that the
 * pager adapter supplies, or, on the last step, marks the tutorial done and opens favourites
 * selection.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.core.AppNavigator
import app.core.BindingFragment
import app.databinding.FragmentOnboardingBinding
import app.ui.extensions.setLocked
import app.ui.extensions.setVocabularyText
import com.volleyballworld.android.app.R
import javax.inject.Inject
import util.ClickUtils

class OnboardingFragment : BindingFragment<FragmentOnboardingBinding>() {

    @Inject internal lateinit var navigator: AppNavigator

    companion object {

        fun newInstance(step: Int, listener: OnboardingPagerAdapter.StepListener?): OnboardingFragment {
            val fragment = OnboardingFragment()
            // The listener lives only in this field, which the adapter sets again on pages that a
            // recreation restores; the arguments Bundle carries just the step.
            fragment.listener = listener
            val args = Bundle()
            args.putInt("arg_onboarding_step", step)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * The three enums map a step slug to a drawable, and their order also serves as the fallback
     * by step position.
     */
    enum class FilterColor(val slug: String, val value: Int) {
        PURPLE("onboarding-step-1", R.drawable.onb_purple_filter),
        MAGENTA("onboarding-step-2",R.drawable.onb_magenta_filter),
        GREEN("onboarding-step-3",R.drawable.onb_green_filter),
        ORANGE("onboarding-step-4",R.drawable.onb_orange_filter)
    }

    enum class StepIcon(val slug: String, val value: Int) {
        NEWS("onboarding-step-1", R.drawable.ic_news),
        COMPETITION("onboarding-step-2",R.drawable.ic_competition),
        VIDEOS("onboarding-step-3",R.drawable.ic_videos),
        PLAYERS("onboarding-step-4",R.drawable.ic_volleyball)
    }

    enum class StepOverlay(val slug: String, val value: Int) {
        NEWS("onboarding-step-1", R.drawable.onb_news_overlay),
        COMPETITION("onboarding-step-2",R.drawable.onb_comp_overlay),
        VIDEOS("onboarding-step-3",R.drawable.onb_videos_overlay),
        PLAYERS("onboarding-step-4",R.drawable.onb_players_overlay)
    }

    /**
     * The view model is scoped to the activity, so every page observes the same entity.
     */
    private val viewModel: OnboardingViewModel by activityViewModels()

    /**
     * This is set by newInstance and again by OnboardingPagerAdapter.setListener. While it is
     * null, tapping a non-final step does nothing.
     */
    internal var listener: OnboardingPagerAdapter.StepListener? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOnboardingBinding {
        return FragmentOnboardingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments no observer is registered, so the page stays unbound.
        arguments?.let { args ->
            val step = args.getInt("arg_onboarding_step")
            // Observing with the view lifecycle drops the observer when the view is destroyed, so
            // binding is only touched while it exists.
            viewModel.entity.success.observe(this.viewLifecycleOwner, StepObserver(step, this))
        }
    }

    private class StepObserver(
        private val step: Int,
        private val fragment: OnboardingFragment
    ) : Observer<OnboardingViewModel.OnboardingEntity> {

        override fun onChanged(entity: OnboardingViewModel.OnboardingEntity) {
            // The step must be a valid index into steps, or this throws.
            val stepEntity = entity.steps[step]
            fragment.binding.item = stepEntity

            // The last step is the one where step + 1 equals the number of steps. For example,
            // with 4 steps, step 3 finishes the tutorial and steps 0–2 request the next page.
            ClickUtils.setOnDebouncedClickListener(fragment.binding.actionContainer) {
                if (step + 1 == entity.steps.size) {
                    fragment.viewModel.markTutorialSelected()
                    fragment.navigator.openFavoritesSelection(fragment.requireActivity())
                } else {
                    fragment.listener?.onStep(step + 1)
                }
            }
            // Images are matched by slug; without a match the step's position decides.
            val color = FilterColor.values().firstOrNull { stepEntity.slug.equals(it.slug, ignoreCase = true) }
                ?: FilterColor.values()[step]
            fragment.binding.image1.setImageResource(color.value)

            val icon = StepIcon.values().firstOrNull { stepEntity.slug.equals(it.slug, ignoreCase = true) }
                ?: StepIcon.values()[step]
            fragment.binding.image2.setImageResource(icon.value)

            val overlay = StepOverlay.values().firstOrNull { stepEntity.slug.equals(it.slug, ignoreCase = true) }
                ?: StepOverlay.values()[step]
            fragment.binding.image4.setImageResource(overlay.value)

            fragment.binding.action.setVocabularyText(entity.config, R.string.next)
            fragment.binding.wall.setLocked()
        }

    }

}
