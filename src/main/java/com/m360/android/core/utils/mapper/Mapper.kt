package com.m360.android.core.utils.mapper

interface Mapper<I, O> {
    fun map(value: I): O

    fun mapList(values: List<I>): List<O> = values.map(::map)
}
