package com.drarinex.common.repository

import com.drarinex.core.net.http.RequestService
import com.drarinex.core.repository.BaseRepository
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Fetches a file by its full URL through the app's Retrofit (and so its OkHttp client).
 */
class DownloadRepository(service: DownloadService) : BaseRepository<DownloadRepository.DownloadService>(service) {

    interface DownloadService : RequestService {
        @Streaming
        @GET
        suspend fun download(@Url url: String): ResponseBody
    }

    suspend fun downloadFile(url: String): ResponseBody = service.download(url)
}
