/*
 * Declares the Retrofit endpoints for library categories, paged category paints, paint detail,
 * bonus rewards, daily lists, community data and the user survey. Each is a suspend function, so
 * callers await them from coroutines. Most results are wrapped in a nullable ResultData. A
 * CacheConfig passed with @Tag is attached to the OkHttp request for the client's cache handling.
 * The survey call is sent as a PUT even though its name starts with get.
 */
package com.minovex.vitacolor.net

import app.net.CacheConfig
import com.minovex.vitacolor.common.bonus.entity.BonusHintRewardData
import com.minovex.vitacolor.common.bonus.entity.BonusPaintRewardData
import com.minovex.vitacolor.home.community.entity.CommunityResponseEntity
import com.minovex.vitacolor.home.daily.entity.DailyEntity
import com.minovex.vitacolor.home.library.entity.CategoryEntityList
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.minovex.vitacolor.home.library.entity.LibraryImgList
import com.minovex.vitacolor.survey.SurveyEntity
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface ApiService {

    @Suppress("unused")
    @GET("/vitacolor/v1/category")
    suspend fun fetchLibraryCategory(@Tag cacheConfig: CacheConfig): ResultData<CategoryEntityList>?

    @Suppress("unused")
    @GET("/vitacolor/v1/paintcategory/{categoryKey}/paints")
    suspend fun fetchLibraryListData(
        @Tag cacheConfig: CacheConfig,
        @Path("categoryKey") key: String,
        @Query("offset") offset : Int,
        @Query("limit") limit : Int
    ): ResultData<LibraryImgList>

    /**
     * Both the wrapper and its data are nullable, so callers must check each one.
     */
    @GET("/vitacolor/v1/paint/{paint_id}")
    suspend fun fetchPaintDetail(@Path("paint_id") paintId: String): ResultData<ImgEntity?>?

    @GET("/vitacolor/v1/operation/bonus/paint")
    suspend fun getPaintBonusDetail(@Query("bonus_id") bonusId: String): ResultData<BonusPaintRewardData?>?

    @GET("/vitacolor/v1/operation/bonus/hint")
    suspend fun getBonusHintDetail(@Query("bonus_id") bonusId: String): ResultData<BonusHintRewardData>?

    @GET("/vitacolor/v1/daily")
    suspend fun getDailyList(@Tag cacheConfig: CacheConfig,@Query("query_date")dateString:String): ResultData<DailyEntity>?

    @GET("/vitacolor/v1/social/community/fb")
    suspend fun getCommunityData(@Tag cacheConfig: CacheConfig): ResultData<CommunityResponseEntity>?

    @PUT("/vitacolor/v1/user/survey")
    suspend fun getUserSurvey(@Query("luid")userData:String): ResultData<SurveyEntity>
}
