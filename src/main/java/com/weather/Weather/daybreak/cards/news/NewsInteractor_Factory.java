/*
 * Supplies NewsInteractor objects to Dagger by pulling a NewsRepository and a SchedulerProvider
 * from their providers and passing them to the constructor. get() resolves both dependencies on
 * every call, so whether these parts are shared depends on how those providers behave.
 */
package com.weather.Weather.daybreak.cards.news;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsInteractor_Factory implements Factory<NewsInteractor> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NewsInteractor_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static NewsInteractor_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new NewsInteractor_Factory(newsRepositoryProvider, schedulerProvider);
  }

  public static NewsInteractor newInstance(NewsRepository newsRepository,
      SchedulerProvider schedulerProvider) {
    return new NewsInteractor(newsRepository, schedulerProvider);
  }

  @Override
  public NewsInteractor get() {
    // Nothing is cached, so two get() calls produce two distinct interactors.
    return newInstance(newsRepositoryProvider.get(), schedulerProvider.get());
  }
}
