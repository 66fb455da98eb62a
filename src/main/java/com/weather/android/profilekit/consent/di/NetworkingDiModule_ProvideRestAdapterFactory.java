/*
 * Supplies a Retrofit.Builder for Dagger by calling NetworkingDiModule.provideRestAdapter with the
 * stored module and an OkHttpClient source. get hands the module a lazy handle, so the client is
 * resolved only if the module asks for it.
 */
package com.weather.android.profilekit.consent.di;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkingDiModule_ProvideRestAdapterFactory implements Factory<Retrofit.Builder> {
  private final NetworkingDiModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkingDiModule_ProvideRestAdapterFactory(NetworkingDiModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // DoubleCheck.lazy keeps the first client the handle yields, so repeated reads within one get
    // see the same client; each get makes a new handle.
    return provideRestAdapter(module, DoubleCheck.lazy(clientProvider));
  }

  public static NetworkingDiModule_ProvideRestAdapterFactory create(NetworkingDiModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkingDiModule_ProvideRestAdapterFactory(module, clientProvider);
  }

  public static Retrofit.Builder provideRestAdapter(NetworkingDiModule instance,
      Lazy<OkHttpClient> client) {
    // Throws NullPointerException if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestAdapter(client));
  }
}
