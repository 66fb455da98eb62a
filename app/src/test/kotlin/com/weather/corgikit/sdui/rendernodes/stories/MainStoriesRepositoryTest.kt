package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDao
import com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDbAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J11 stories: a like toggles a seen story, saves an unseen one as liked, and a store failure is a failure result. */
class MainStoriesRepositoryTest {

    /** The DAO's table semantics: insert ignores an existing id, update matches by id. */
    private class Table(var failing: Boolean = false) : SeenStoryDao {
        val rows = linkedMapOf<String, SeenStoryDbAdapter>()
        override suspend fun save(story: SeenStoryDbAdapter) { rows.putIfAbsent(story.id, story) }
        override suspend fun fetchSeenStories(): List<SeenStoryDbAdapter> {
            if (failing) error("disk I/O error")
            return rows.values.toList()
        }
        override suspend fun fetchLikedStories() = rows.values.filter { it.isLiked }.map { it.id }
        override suspend fun updateLikeStatus(id: String, isLiked: Boolean) {
            rows[id]?.let { rows[id] = it.copy(isLiked = isLiked) }
        }
        override suspend fun updateLikeEventSent(id: String, sent: Boolean) = Unit
    }

    private fun story(id: String) = Story(
        id = id, title = id, videoUrl = "", thumbnailUrl = "", isNew = true, videoLength = "0:30", expirationDate = null,
    )

    @Test
    fun likesToggleSeenStoriesAndSaveUnseenOnes() = runBlocking {
        val table = Table()
        val repository = MainStoriesRepository(table)

        repository.markStoryAsSeen(story("seen"))
        repository.toggleLike(story("seen"))
        repository.toggleLike(story("unseen"))
        repository.markStoryAsSeen(story("unseen"))
        assertEquals(Result.success(setOf("seen", "unseen")), repository.fetchLikedStories())
        repository.toggleLike(story("seen"))
        assertEquals(Result.success(setOf("unseen")), repository.fetchLikedStories())
        assertEquals(setOf("seen", "unseen"), repository.fetchStories())

        table.failing = true
        assertTrue(repository.toggleLike(story("seen")).isFailure)
    }
}
