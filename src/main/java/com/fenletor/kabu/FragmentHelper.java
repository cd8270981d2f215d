package com.fenletor.kabu;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Swaps fragments into a container: the activity's R.id.flContent, or a container of a parent
 * fragment's child fragment manager.
 */
public class FragmentHelper {

    /**
     * Replaces the content of R.id.flContent in the activity. With addToBackStack, Back returns to
     * the page shown before; the first page of an activity passes false. With withAnimation, the
     * standard fragment-open transition plays.
     */
    public static void changeFragmentTo(Fragment fragment, FragmentActivity activity, boolean addToBackStack, boolean withAnimation) {
        Log.d("FragmentHelper", "changeFragmentTo " + fragment.getClass().getSimpleName());
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        }
        transaction.replace(R.id.flContent, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Replaces the content of containerId in the given fragment manager and puts the change on its
     * back stack under tag, so popBackStack(tag, ...) can return past it. The fragment is tagged
     * with the same name, and becomes the manager's primary navigation fragment, so Back first
     * pops the pages it opened on its own child back stack.
     */
    public static void changeChildFragmentTo(FragmentManager fragmentManager, Fragment fragment, int containerId, String tag) {
        Log.d("FragmentHelper", "changeChildFragmentTo " + tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment, tag);
        transaction.setPrimaryNavigationFragment(fragment);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
