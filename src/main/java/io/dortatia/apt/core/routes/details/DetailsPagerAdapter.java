/*
 * Supplies one DetailsFragment per DetailsFragmentModel to a view pager, creating each fragment
 * from the model at its position. Fragments the pager currently holds are recorded by position
 * between instantiateItem and destroyItem, so callers can reach a live page through
 * getDetailFragment. setDetailsModelList replaces the list and notifies the pager. Because every
 * item reports POSITION_NONE, all pages are then rebuilt from the new list.
 */
package io.dortatia.apt.core.routes.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import io.dortatia.apt.core.routes.details.fragments.DetailsFragment;
import io.dortatia.apt.core.routes.details.models.DetailsFragmentModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DetailsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds only pages that have been instantiated and not yet destroyed, keyed by pager position.
     */
    private final SparseArray<DetailsFragment> registeredFragments = new SparseArray<>();

    private List<DetailsFragmentModel> detailsFragmentModelList = new ArrayList<>();

    @Inject
    public DetailsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        final DetailsFragment detailsFragment = new DetailsFragment();

        detailsFragment.setDetailsFragmentModel(detailsFragmentModelList.get(position));

        return detailsFragment;
    }

    @Override
    public int getCount() {
        return detailsFragmentModelList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super returns either a fragment it already holds or a new one from getItem, so
        // registering here catches both cases.
        registeredFragments.put(position, (DetailsFragment) fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void setDetailsModelList(List<DetailsFragmentModel> detailsFragmentModelList) {
        // The adapter keeps the caller's list reference, and getCount and getItem read from it
        // directly.
        this.detailsFragmentModelList = detailsFragmentModelList;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no fragment is registered at that position, for example an off-screen page
     * the pager has destroyed.
     */
    public DetailsFragment getDetailFragment(int position) {
        return registeredFragments.get(position);
    }
}
