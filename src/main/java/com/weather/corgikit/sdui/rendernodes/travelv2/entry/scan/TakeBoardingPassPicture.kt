package com.weather.corgikit.sdui.rendernodes.travelv2.entry.scan

import androidx.activity.result.contract.ActivityResultContracts

/** The camera contract of the boarding pass scan: takes the file Uri to write to and reports whether a picture was saved. */
internal class TakeBoardingPassPicture : ActivityResultContracts.TakePicture()
