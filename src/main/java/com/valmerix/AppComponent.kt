/*
 * Builds the app-wide network stack and hands out the builders for child components. There are
 * three lazy singletons: a logging interceptor, an OkHttp client that uses it, and a Retrofit
 * ApiService that uses the client. DoubleCheck wraps each one, so it is built only on the first
 * get(). AppSwitchingProvider picks what to build by its integer id. Asking for the ApiService
 * first pulls the client, which in turn pulls the interceptor. The component passes itself to the
 * activity-retained and service builders so they can reach these providers and appModule.
 */
package com.valmerix

import com.valmerix.di.AppModule
import com.valmerix.remote.api.ApiService
import com.google.common.collect.ImmutableMap
import android.app.Service
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.google.gson.GsonBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AppComponent(val appModule: AppModule, val contextHolder: ApplicationContextModule) : AppComponentBase() {

  companion object {
    /**
     * The backend's base URL: the system property valmerix.baseUrl where a run or test sets it
     * (the stub server on 127.0.0.1), else the app's server. RestClient reads the same setting.
     */
    @JvmStatic
    fun baseUrl(): String = System.getProperty("valmerix.baseUrl") ?: "https://api.app.example/appapi/"
  }

  /**
   * Same object as this; the component builders below receive it.
   */
  val selfRef: AppComponent = this

  /**
   * Nothing is built while the fields are assigned, so their order doesn't matter. However, get()
   * must not run until all three fields are set.
   */
  val apiServiceProvider: Provider<ApiService> = DoubleCheck.provider(AppSwitchingProvider<ApiService>(this, 0))

  val loggingInterceptorProvider: Provider<HttpLoggingInterceptor> = DoubleCheck.provider(AppSwitchingProvider<HttpLoggingInterceptor>(this, 2))

  val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(AppSwitchingProvider<OkHttpClient>(this, 1))

  /**
   * Returns Guava's empty immutable map; callers can't add entries to it.
   */
  override fun provideEmptyMap(): ImmutableMap<*, *> {
    return ImmutableMap.of<Any, Any>()
  }

  override fun getViewConfiguration(): ActivityRetainedComponentBuilder {
    return ActivityRetainedComponent.Builder(selfRef)
  }

  override fun providePaytmService(): ServiceComponentBuilder {
    return ServiceBuilder(selfRef)
  }

  // Builds the service component (NotificationComponent) for hilt-android's ServiceComponentManager.
  class ServiceBuilder(val appComponent: AppComponent) : ServiceComponentBuilder {
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilder {
      this.service = service
      return this
    }

    override fun build(): ServiceComponent {
      return NotificationComponent(appComponent, appComponent.appModule)
    }
  }

  // id 0 builds the API service, id 1 the HTTP client, id 2 the logging interceptor.
  class AppSwitchingProvider<T>(val appComponent: AppComponent,
      val id: Int) : Provider<T> {

    /**
     * Each id is built from the one below it in the chain: 0 needs 1, and 1 needs 2. Any other id
     * ends in an AssertionError.
     */
    override fun get(): T {
        if (id != 0) {
          if (id != 1) {
            if (id != 2) {
              throw AssertionError(id)
            }
            val interceptor = HttpLoggingInterceptor()
            // BODY logs headers and full bodies of every request and response that passes through
            // the client.
            interceptor.level = HttpLoggingInterceptor.Level.BODY
            return interceptor as T
          }
          val interceptor = appComponent.loggingInterceptorProvider.get()
          val builder = OkHttpClient.Builder().addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
          val unit = TimeUnit.SECONDS
          // Connect, read and write each get 120 seconds before the call fails.
          val client = builder.connectTimeout(120L, unit).readTimeout(120L, unit)
            .writeTimeout(120L, unit).build()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
          return client as T
        }
        // The client comes from the memoised provider, so the ApiService and any other user share
        // one OkHttpClient.
        val client = appComponent.okHttpClientProvider.get()
        // The base URL is read once, because DoubleCheck builds this service a single time.
        // Setting the property after the first get() changes nothing. Retrofit also requires the
        // URL to end in '/'.
        val builder = Retrofit.Builder().baseUrl(baseUrl())
          .client(client)
        val gsonBuilder = GsonBuilder()
        // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted names.
        gsonBuilder.setLenient()
        val service = builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build()
          .create(ApiService::class.java)
        return service as T
    }

  }
}
