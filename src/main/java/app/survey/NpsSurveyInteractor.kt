package app.survey

/** Opens the NPS survey page (after telling the server the survey was taken). */
interface NpsSurveyInteractor {
    suspend fun openSurvey()
}
