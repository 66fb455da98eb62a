package com.weather.watsonconversation.parser.wss;

import com.weather.watsonconversation.model.objects.RequestObject;
import com.weather.watsonconversation.model.objects.ServerResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * This is an interface for the API gateway. REST API calls are defined in an interface.
 */
interface GenericGateway {

    @POST("message/web/")
    Call<List<ServerResponse>> sendRequest(@Body RequestObject requestObject);
}
