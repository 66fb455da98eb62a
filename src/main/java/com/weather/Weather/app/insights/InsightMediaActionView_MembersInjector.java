/*
 * Dagger members injector that sets InsightMediaActionView's factory field to the
 * InsightViewFactory from InsightViewFactory_Factory.newInstance().
 */
package com.weather.Weather.app.insights;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

public final class InsightMediaActionView_MembersInjector implements MembersInjector<InsightMediaActionView> {
  @Override
  @InjectedFieldSignature("com.weather.Weather.app.insights.InsightMediaActionView.factory")
  public void injectMembers(InsightMediaActionView instance) {
    injectFactory(instance, InsightViewFactory_Factory.newInstance());
  }

  /**
   * The static form assigns whatever factory it is given straight to the field.
   */
  public static void injectFactory(InsightMediaActionView instance, InsightViewFactory factory) {
    instance.factory = factory;
  }
}
