package com.m360.android.core.program.data.api

import com.m360.android.core.program.data.api.entity.ApiProgram
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.json.JsonElement

class ProgramApi(private val client: HttpClient) {
    suspend fun getProgram(programId: String): Either<ApiProgram, Throwable> = try {
        Success(client.get("programs/$programId").body())
    } catch (e: Exception) {
        Failure(e)
    }

    /** The programs of these ids that the backend has; the others are left out. */
    suspend fun getPrograms(programIds: Set<String>): Either<List<ApiProgram>, Throwable> = try {
        Success(client.get("programs") { parameter("ids", programIds.joinToString(",")) }.body())
    } catch (e: Exception) {
        Failure(e)
    }

    /** A user's progress in a program session, as ProgressFactory reads it. */
    suspend fun getUserSessionProgress(programId: String, userId: String): Either<JsonElement, Throwable> = try {
        Success(client.get("programs/$programId/progress/$userId").body())
    } catch (e: Exception) {
        Failure(e)
    }
}
