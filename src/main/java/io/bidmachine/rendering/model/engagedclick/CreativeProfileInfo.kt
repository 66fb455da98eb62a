package io.bidmachine.rendering.model.engagedclick

/**
 * @param creativeProfile resolved creative profile
 * @param profileSource   which signal layer set [creativeProfile]
 */
internal class CreativeProfileInfo(
    val creativeProfile: CreativeProfile,
    val profileSource: ProfileSource,
) {

    companion object {

        /**
         * Fallback pairing REGULAR with NONE, which matches NONE's meaning: no signal applied and
         * the profile is regular.
         */
        val DEFAULT_CREATIVE_PROFILE_INFO = CreativeProfileInfo(
            creativeProfile = CreativeProfile.REGULAR,
            profileSource = ProfileSource.NONE
        )
    }

}
