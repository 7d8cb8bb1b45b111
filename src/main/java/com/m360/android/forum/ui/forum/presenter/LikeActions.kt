package com.m360.android.forum.ui.forum.presenter

import com.m360.mobile.util.isSuccess

internal suspend fun likeComment(id: String, presenter: ForumPresenter) = presenter.like(id)

internal suspend fun unlikeComment(id: String, presenter: ForumPresenter) = presenter.unlike(id)

internal suspend fun likeReply(id: String, presenter: ForumPresenter) = presenter.like(id)

internal suspend fun unlikeReply(id: String, presenter: ForumPresenter) = presenter.unlike(id)

/** The list changes only once the backend took the like; a like also counts toward the achievement. */
private suspend fun ForumPresenter.like(id: String) {
    if (!likeInteractor.execute(id).isSuccess()) return
    listManager.setLiked(id, true)
    updateAchievements()
}

private suspend fun ForumPresenter.unlike(id: String) {
    if (unlikeInteractor.execute(id).isSuccess()) listManager.setLiked(id, false)
}
