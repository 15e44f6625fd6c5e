/*
 * Pages through the helper's dataset with a state-saving fragment pager, asking the helper to
 * build the fragment for each item. Built fragments are tracked by position so getFragment can
 * return a live page and onAdDismissed can find a page and drop its item from the dataset. After
 * such a removal, getItemPosition makes every page get rebuilt, since later pages shift down by
 * one.
 */
package com.gardenor.core.interarticle.adapters

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.gardenor.core.interarticle.interfaces.InterArticleInterface
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
private const val BEHAVIOR = FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT

internal class InterArticlePagerAdapter(
    private val helper: InterArticleInterface,
    fm: FragmentManager,
) : FragmentStatePagerAdapter(
    fm,
    BEHAVIOR,
) {
    /**
     * Weak references let destroyed fragments be collected; destroyItem also drops their entries.
     */
    private val fragments = SparseArray<WeakReference<Fragment>>()

    override fun getCount(): Int = helper.dataset.size

    override fun getItem(position: Int): Fragment =
        helper.getItem(helper.dataset[position] as Parcelable)
            .also { fragment ->
                fragments.put(position, WeakReference(fragment))
            }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
        fragments.remove(position)
    }

    fun getFragment(position: Int): Fragment? = fragments[position]?.get()

    /**
     * Takes the page of [fragment] out of the pager.
     */
    fun onAdDismissed(fragment: Fragment) {
        // Matching is by identity; a fragment that isn't tracked leaves the dataset untouched.
        val index = (0 until fragments.size()).firstOrNull { fragments.valueAt(it).get() === fragment } ?: return
        helper.dataset.removeAt(fragments.keyAt(index))
        notifyDataSetChanged()
    }

    /**
     * Pages move when one is taken out, so each is placed again.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
