/*
 * Story-state contract; the liked-id fetch and like toggling report failures through Result, the
 * other two methods do not.
 */
package com.weather.corgikit.sdui.rendernodes.stories

interface StoriesRepository {
    suspend fun fetchLikedStories(): Result<Set<String>>
    suspend fun fetchStories(): Set<String>
    suspend fun markStoryAsSeen(story: Story)
    suspend fun toggleLike(story: Story): Result<Unit>
}
