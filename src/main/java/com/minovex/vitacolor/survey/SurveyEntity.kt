package com.minovex.vitacolor.survey

import androidx.annotation.Keep

/** A user survey offered by the server (`PUT /vitacolor/v1/user/survey`): its id and the page it opens. */
@Keep
data class SurveyEntity(
    val survey_id: String?,
    val url: String?,
)
