package com.m360.android.search.core.entity

/** A category of search results; apiType is its name in the search API's types and count. */
enum class SearchFilter(val apiType: String) {
    PROGRAMS("programSessions"),
    PATHS("paths"),
    COURSES("courses"),
    COLLEAGUES("users"),
    GROUPS("groups"),
    ACTIVITIES("activities"),
}
