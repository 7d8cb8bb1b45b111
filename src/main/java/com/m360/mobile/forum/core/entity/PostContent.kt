package com.m360.mobile.forum.core.entity

data class PostContent(
    val content: String,
    val mentions: List<Mention>,
)
