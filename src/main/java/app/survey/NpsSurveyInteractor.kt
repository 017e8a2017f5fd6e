package app.survey

/** Opens the NPS survey page (after telling the server the survey was taken). */
interface NpsSurveyInteractor {
    suspend fun openSurvey()

    /** The survey under the name the thread feed calls when its screen opens. */
    suspend fun start() = openSurvey()
}
