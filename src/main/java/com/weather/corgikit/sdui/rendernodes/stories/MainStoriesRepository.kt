/*
 * Keeps story state in a seen-story DAO. It reads seen ids and liked ids from the DAO and writes
 * seen and like states back to it. Only the liked-id fetch and the like toggle wrap their failures
 * in Result.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDbAdapter

class MainStoriesRepository(
    private val seenStoryDao: SeenStoryDao
) : StoriesRepository {

    override suspend fun fetchLikedStories(): Result<Set<String>> {
        return runCatching {
            val likedStories = seenStoryDao.fetchLikedStories()
            likedStories.toSet()
        }
    }

    override suspend fun fetchStories(): Set<String> {
        // Duplicate ids collapse into one set entry; DAO failures propagate to the caller instead
        // of being wrapped.
        return seenStoryDao.fetchSeenStories().map { it.id }.toSet()
    }

    override suspend fun markStoryAsSeen(story: Story) {
        seenStoryDao.save(
            SeenStoryDbAdapter(
                id = story.id
            )
        )
    }

    override suspend fun toggleLike(story: Story): Result<Unit> {
        return runCatching {

            val stories = seenStoryDao.fetchSeenStories()
            // A linear scan over every seen record finds this story's current like flag.
            val existingStory = stories.find { it.id == story.id }

            if (existingStory != null) {
                seenStoryDao.updateLikeStatus(story.id, !existingStory.isLiked)
            } else {
                // A story not stored yet is saved as liked, with the third flag false.
                seenStoryDao.save(SeenStoryDbAdapter(story.id, true, false))
            }
        }
    }
}
