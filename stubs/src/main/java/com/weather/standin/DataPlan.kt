/*
 * Part of the stand-in of the app's servers (see StandIn.kt): the analytics data plan service on the
 * mew host (GET api/v2/mew/metrics?appId&apiKey&appVersion), answering in the shape the app's
 * AnalyticsFullDataPlan decodes: the plan of the asking app, its id from appId and its version from
 * appVersion (major * 100 + minor), with no data points. The stand-in's own key alone is accepted.
 */
package com.weather.standin

import java.time.LocalDate

object DataPlan {
    fun plan(call: Call): Reply {
        if (call.query["apiKey"] != StaticAssets.KEY) return Reply(401, """{"error":"invalid apiKey"}""".toByteArray())
        val appId = call.query["appId"].orEmpty()
        val parts = call.query["appVersion"].orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val version = parts.getOrElse(0) { 0 } * 100 + parts.getOrElse(1) { 0 }
        val id = "$appId-data-plan"
        val today = LocalDate.now().toString()
        return Reply(
            """{"_id":${jsonString("$id-$version")},"dataPlan":${jsonString(id)},"events":[],"itte":{},""" +
                """"dataPlanJson":{"version":$version,"data_plan_id":${jsonString(id)},""" +
                """"version_description":${jsonString("$appId ${call.query["appVersion"].orEmpty()}")},""" +
                """"activated_environment":"production","created_on":"$today","created_by":"standin",""" +
                """"last_modified_on":"$today","last_modified_by":"standin","version_document":{"data_points":[]}}}"""
        )
    }
}
