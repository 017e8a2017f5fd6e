package app.mapping

import com.ellania.core.controller.SurveyController

class SurveyApi(private val controller: SurveyController) {

    /** Tells the server the survey was opened, so it stops offering it. */
    suspend fun fetchSurvey() = controller.dismissSurveyPrompt()
}
