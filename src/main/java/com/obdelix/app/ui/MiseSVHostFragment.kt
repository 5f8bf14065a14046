/*
 * Supplies a bare container view and places one MiseSVFragment in it through the child fragment
 * manager.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.obdelix.app.R

/**
 * The Seoul district air-quality destination (navigation_mise_sv): it holds MiseSVFragment as its
 * child, since MiseSVFragment keeps its district data in a view model of its grandparent (here the
 * navigation host, so the data outlives the screen).
 */
class MiseSVHostFragment : Fragment() {
    /**
     * The id set on the container made in code lets the transaction target it and lets restored
     * child fragments find it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.mise_sv_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child manager has already restored the child, so adding one only
        // when none is present avoids a duplicate.
        if (childFragmentManager.findFragmentById(R.id.mise_sv_container) == null) {
            childFragmentManager.beginTransaction().replace(R.id.mise_sv_container, MiseSVFragment()).commit()
        }
    }
}
