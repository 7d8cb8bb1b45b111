/*
 * A program's author id and optional name, compared by value.
 */
package com.m360.android.core.program.core.entity

data class SummarizedProgram(val authorId: String, val name: String? = null)
