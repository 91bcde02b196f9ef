/*
 * Static helpers for fragment code: permission checks, argument lookup up the fragment chain,
 * listener resolution, back-press delegation, fragment replacement and action bar access. Several
 * of them walk from a fragment to its parent fragment and then to its activity, so the nearest
 * owner takes priority. @Keep retains these methods during shrinking, and @JvmStatic lets Java
 * call most of them as static methods.
 */
package com.selrodor.live.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selrodor.live.fragments.CUEDataHost
import kotlin.jvm.JvmStatic

@Keep
object SupportFragmentUtils {

    @JvmStatic
    @Keep
    fun checkPermissions(context: Context, permissions: Array<String>): Array<String>? {
        val nonGrantedPermissions = ArrayList<String>(permissions.size)
        for (permission in permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                nonGrantedPermissions.add(permission)
            }
        }
        return if (nonGrantedPermissions.isEmpty()) {
            null
        } else
            nonGrantedPermissions.toTypedArray()
    }

    @JvmStatic
    @Keep
    fun findExtraInBundle(fragment: Fragment, name: String): Bundle? {
        val args = fragment.arguments
        if (args != null && args.containsKey(name)) {
            return args
        }

        val parent = fragment.parentFragment
        if (parent != null) {
            val parentsArg = findExtraInBundle(parent, name)
            if (parentsArg != null) {
                return parentsArg
            }
        }

        val activity = fragment.activity
        val activityArg = if (activity == null) null else activity.intent?.getExtras()
        return if (activityArg != null && activityArg.containsKey(name)) {
            activityArg
        } else
            null
    }

    @JvmStatic
    @Keep
    fun getActionBar(fragment: Fragment): ActionBar? {
        // Null when the fragment has no activity or the activity has no support action bar.
        return (fragment.activity as AppCompatActivity?)?.supportActionBar
    }

    @JvmStatic
    @Keep
    fun <T> getListener(fragment: Fragment, clazz: Class<T>): T {
        val listener = getOptionalListener(fragment, clazz)
        if (listener == null) {
            throw RuntimeException("Activity must implement the interface")
        }
        return listener
    }


    @JvmStatic
    @Keep
    fun <T> getOptionalListener(fragment: Fragment, clazz: Class<T>): T? {
        // Only the immediate parent fragment is checked, and it is preferred over the activity;
        // requireActivity throws when the fragment is not attached.
        return if (fragment.parentFragment != null && clazz.isInstance(fragment.parentFragment))
            fragment.parentFragment as T
        else if (clazz.isInstance(fragment.requireActivity()))
            fragment.requireActivity() as T
        else
            null
    }

    @JvmStatic
    @Keep
    fun handleBackPress(fm: FragmentManager): Boolean {
        for (fragment in fm.fragments) {
            if (!fragment.isVisible) {
                continue
            }

            val cfm = fragment.childFragmentManager
            val size = cfm.fragments.size
            if (size > 0) {
                // Only the last fragment in the child manager's list is offered the back press.
                val child = cfm.fragments[size - 1]
                if (child is CUEDataHost && child.onBackPressed()) {
                    return true
                }
            }

            val backStackCount = cfm.backStackEntryCount
            if (backStackCount > 0) {
                // Otherwise one child back-stack entry is popped synchronously, and that counts as
                // handled.
                cfm.popBackStackImmediate()
                return true
            }
        }
        return false
    }

    @JvmStatic
    @Keep
    fun replaceFragment(fm: FragmentManager, @IdRes containerViewId: Int,
                        fragment: Fragment, tag: String?, addToBackStack: Boolean) {
        val transaction = fm.beginTransaction()
        transaction.replace(containerViewId, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // Committing while allowing state loss avoids an exception after the state is saved, but
        // the change may be lost if the state is restored.
        transaction.commitAllowingStateLoss()
    }

    @Keep
    fun setActionBarVisible(fragment: Fragment, visible: Boolean) {
        if (!fragment.isAdded)
            return

        val activity  = fragment.activity as AppCompatActivity?
        if (activity != null) {
            val actionBar = activity.supportActionBar
            if (actionBar != null) {
                if (visible) {
                    actionBar.show()
                } else {
                    actionBar.hide()
                }
            }
        }
    }

}
