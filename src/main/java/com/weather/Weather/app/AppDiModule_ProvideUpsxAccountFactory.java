/*
 * Dagger factory that supplies the logged-out UPSX account binding by delegating each request to
 * the module's provideUpsxAccount method. Instance get and the static create/provideUpsxAccount
 * entry points all reach the same module call.
 */
package com.weather.Weather.app;

import com.weather.Weather.upsx.UpsxAccount;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppDiModule_ProvideUpsxAccountFactory implements Factory<UpsxAccount.LoggedOutAccount> {
  private final AppDiModule module;

  public AppDiModule_ProvideUpsxAccountFactory(AppDiModule module) {
    this.module = module;
  }

  @Override
  public UpsxAccount.LoggedOutAccount get() {
    return provideUpsxAccount(module);
  }

  public static AppDiModule_ProvideUpsxAccountFactory create(AppDiModule module) {
    return new AppDiModule_ProvideUpsxAccountFactory(module);
  }

  public static UpsxAccount.LoggedOutAccount provideUpsxAccount(AppDiModule instance) {
    // A null return from the module is rejected here with an exception, so injected consumers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpsxAccount());
  }
}
