package data

import app.di.AppModule
import okhttp3.Credentials
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/** The app's Retrofit controller of type for a user with a session on this stub server, reading JSON with the app's own Gson. */
fun <T> StubServer.api(userId: Long, type: Class<T>): T {
    val token = "token-$userId"
    sessions[token] = userId
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic("$userId", token)).build())
    }.build()
    return Retrofit.Builder().baseUrl(baseUrl()).client(client)
        .addConverterFactory(GsonConverterFactory.create(AppModule().provideGson())).build().create(type)
}
