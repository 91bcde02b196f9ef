/*
 * Supplies ViewPager2 with one OnboardingFragment per step and forwards a shared StepListener to
 * those pages. Set the count and the listener from outside.
 */
package app.onboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingPagerAdapter(private val activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    interface StepListener {

        fun onStep(step: Int)

    }

    private var listener: StepListener?  = null

    private var itemCount = 0

    fun setItemCount(value: Int) {
        itemCount = value
        // The full refresh makes ViewPager2 query the new count again.
        notifyDataSetChanged()
    }

    fun setListener(listener: StepListener?) {
        this.listener = listener
        // Pages that the system restored after a recreation were not made by createFragment, so
        // they get the listener here.
        activity.supportFragmentManager.fragments.filterIsInstance<OnboardingFragment>().forEach { it.listener = listener }
    }

    override fun createFragment(position: Int): Fragment {
        // The position becomes the fragment's step index.
        return OnboardingFragment.newInstance(position, listener)
    }

    override fun getItemCount(): Int {
        return itemCount
    }

}
