/*
 * Requests one page of search results from the relative "search" path through the injected
 * HttpClient and decodes the body into ApiSearchResults. Anything thrown by the request or by
 * decoding is returned as Failure instead of propagating.
 */
package com.m360.android.search.data.api

import com.m360.android.search.data.api.entity.ApiSearchResults
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import javax.inject.Inject

class SearchApi @Inject constructor(private val client: HttpClient) {
    suspend fun getSearchResults(
        query: String,
        page: Int,
        searchFilterTypes: List<String>,
    ): Either<ApiSearchResults, Throwable> {
        return try {
            Success(
                client.get("search") {
                    parameter("q", query)
                    parameter("page", page)
                    // Each filter adds its own repeated "types" parameter, so [a, b] sends
                    // types=a&types=b, and an empty list sends none.
                    searchFilterTypes.forEach {
                        parameter("types", it)
                    }
                }.body<ApiSearchResults>()
            )
        } catch (e: Throwable) {
            Failure(e)
        }
    }
}
