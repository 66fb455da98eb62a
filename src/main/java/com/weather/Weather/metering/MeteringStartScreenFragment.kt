package com.weather.Weather.metering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.weather.Weather.databinding.MeteringStartScreenBinding
import com.weather.Weather.inapp.PremiumHelper
import com.weather.util.metric.bar.InAppPurchaseScreenSource

/**
 * The metering offer's first screen (MeteringMainActivity's START_SCREEN): what Premium Pro gives.
 * "Try premium" opens the purchase screen, "no thanks" closes the offer; either way the offer
 * screen ends.
 */
class MeteringStartScreenFragment : Fragment() {

    private lateinit var binding: MeteringStartScreenBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MeteringStartScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tryPremiumButton.setOnClickListener {
            PremiumHelper.dispatchInAppPurchaseManageSubscriptionsScreen(requireActivity(), InAppPurchaseScreenSource.TOP_NAV_SOURCE)
            requireActivity().finish()
        }
        binding.meteringNoThanks.setOnClickListener { requireActivity().finish() }
    }
}
