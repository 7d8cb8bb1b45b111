package com.m360.android.core.program.data.api

import com.m360.android.core.program.data.api.entity.ApiProgram
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

class ProgramApi(private val client: HttpClient) {
    suspend fun getProgram(programId: String): Either<ApiProgram, Throwable> = try {
        Success(client.get("programs/$programId").body())
    } catch (e: Exception) {
        Failure(e)
    }
}
