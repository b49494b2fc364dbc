package com.valmerix

import androidx.compose.ui.graphics.drawscope.b
import androidx.compose.ui.platform.T0
import com.valmerix.di.AppModule
import com.valmerix.remote.api.ApiService
import com.google.common.collect.W
import com.google.gson.GsonBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppComponent(val appModule: AppModule, val contextHolder: b) : AppComponentBase() {

  val selfRef: AppComponent = this

  val apiServiceProvider: Provider<ApiService> = DoubleCheck.provider(AppSwitchingProvider<ApiService>(this, 0))

  val loggingInterceptorProvider: Provider<HttpLoggingInterceptor> = DoubleCheck.provider(AppSwitchingProvider<HttpLoggingInterceptor>(this, 2))

  val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(AppSwitchingProvider<OkHttpClient>(this, 1))

  override fun provideEmptyMap(): W<*, *> {
    return W.j
  }

  override fun getViewConfiguration(): T0 {
    return T0(selfRef)
  }

  override fun providePaytmService(): com.paytm.pgsdk.m {
    return com.paytm.pgsdk.m(selfRef, 2)
  }

  // id 0 builds the API service, id 1 the HTTP client, id 2 the logging interceptor.
  class AppSwitchingProvider<T>(val appComponent: AppComponent,
      val id: Int) : Provider<T> {

    override fun get(): T {
        // Chain: id 0 uses the client from id 1, which uses the interceptor from id 2; each is
        // built once through DoubleCheck.
        if (id != 0) {
          if (id != 1) {
            if (id != 2) {
              throw AssertionError(id)
            }
            val interceptor = HttpLoggingInterceptor()
            // BODY logs full request and response headers and bodies.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            return interceptor as T
          }
          val interceptor = appComponent.loggingInterceptorProvider.get()
          val builder = OkHttpClient.Builder().addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
          val unit = TimeUnit.SECONDS
          // Connect, read and write each get their own 120-second limit.
          val client = builder.connectTimeout(120L, unit).readTimeout(120L, unit)
            .writeTimeout(120L, unit).build()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
          return client as T
        }
        val client = appComponent.okHttpClientProvider.get()
        // Retrofit requires the base URL to end with '/'; relative endpoint paths resolve against
        // it.
        val builder = Retrofit.Builder().baseUrl("https://api.app.example/appapi/")
          .client(client)
        val gsonBuilder = GsonBuilder()
        gsonBuilder.setLenient()
        val service = builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build()
          .create(ApiService::class.java)
        return service as T
    }

  }
}
