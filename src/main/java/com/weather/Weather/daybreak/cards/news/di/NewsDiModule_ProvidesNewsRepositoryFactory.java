/*
 * Binds the NewsRepository interface to whatever NewsDiModule.providesNewsRepository returns,
 * given a DefaultNewsRepository built by its own provider. get() resolves the
 * DefaultNewsRepository first and then passes it to the module method, so the module decides which
 * object is exposed under the interface type.
 */
package com.weather.Weather.daybreak.cards.news.di;

import com.weather.Weather.daybreak.cards.news.DefaultNewsRepository;
import com.weather.Weather.daybreak.cards.news.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsDiModule_ProvidesNewsRepositoryFactory implements Factory<NewsRepository> {
  private final NewsDiModule module;

  private final Provider<DefaultNewsRepository> newsRepositoryProvider;

  public NewsDiModule_ProvidesNewsRepositoryFactory(
      NewsDiModule module,
      Provider<DefaultNewsRepository> newsRepositoryProvider) {
    this.module = module;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  public static NewsDiModule_ProvidesNewsRepositoryFactory create(
      NewsDiModule module, Provider<DefaultNewsRepository> newsRepositoryProvider) {
    return new NewsDiModule_ProvidesNewsRepositoryFactory(module, newsRepositoryProvider);
  }

  public static NewsRepository providesNewsRepository(NewsDiModule instance,
      DefaultNewsRepository newsRepository) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, because this binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providesNewsRepository(newsRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsRepository get() {
    return providesNewsRepository(module, newsRepositoryProvider.get());
  }
}
