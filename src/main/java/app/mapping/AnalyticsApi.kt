/*
 * The server's analytics flag, returned as given, possibly null.
 */
package app.mapping

import com.ellania.core.controller.AnalyticsController

class AnalyticsApi(private val controller: AnalyticsController) {

    suspend fun fetchAnalyticsFlag(): Boolean? = controller.getFlag().flag
}
