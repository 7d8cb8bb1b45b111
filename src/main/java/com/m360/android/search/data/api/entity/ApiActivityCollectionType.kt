/*
 * Activity collection kinds, whose lowercase constant names are the serialized values.
 */
package com.m360.android.search.data.api.entity

enum class ApiActivityCollectionType {
    questions,
    polls,
    medias,
    sheets
}
