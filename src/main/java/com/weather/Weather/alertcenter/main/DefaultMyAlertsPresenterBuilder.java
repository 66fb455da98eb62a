/*
 * Collects the dependencies of DefaultManageAlertsPresenter through chainable setters and creates
 * the presenter in build. The page-viewed beacon sender is fixed at construction, and the other
 * four fields are set afterwards. build validates first and throws one exception that lists every
 * unset field, so a presenter is never created with a null view, list builder, model or executor.
 */
package com.weather.Weather.alertcenter.main;

import com.weather.Weather.alertcenter.AlertListBuilder;
import com.weather.Weather.alertcenter.IllegalStateExceptionBuilder;
import com.weather.Weather.alertcenter.donotdisturb.DoNotDisturbModel;
import com.weather.Weather.beacons.PageViewedBeaconSender;

import java.util.concurrent.Executor;

public class DefaultMyAlertsPresenterBuilder {

    private ManageAlertsView view;
    private AlertListBuilder alertListBuilder;
    private DoNotDisturbModel doNotDisturbModel;
    /**
     * Package-private unlike the other fields, so code in this package can assign it directly as
     * well as through setExecutor.
     */
    Executor executor;
    private final PageViewedBeaconSender pageViewedBeaconSender;

    public DefaultMyAlertsPresenterBuilder(PageViewedBeaconSender pageViewedBeaconSender) {
        this.pageViewedBeaconSender = pageViewedBeaconSender;
    }

    /**
     * Checks every field before throwing so that one exception reports all the gaps; with view and
     * executor unset it holds two field messages followed by the HOW TO FIX line.
     * pageViewedBeaconSender is not checked.
     */
    private void validateBag() {
        final IllegalStateExceptionBuilder builder = new IllegalStateExceptionBuilder();

        if (view == null) {
            builder.addMessage("Field {view} can't be null.");
        }
        if (alertListBuilder == null) {
            builder.addMessage("Field {alertListBuilder} can't be null.");
        }
        if (doNotDisturbModel == null) {
            builder.addMessage("Field {doNotDisturbModel} can't be null.");
        }
        if (executor == null) {
            builder.addMessage("Field {Executor} can't be null.");
        }

        if (!builder.hasNoMessages()) {
            builder.addMessage("HOW TO FIX : Make sure to set values to all previous listed fields when building an {DefaultMyAlertsPresenter}.");
            throw builder.build();
        }
    }

    public DefaultManageAlertsPresenter build() {
        // Throws from validateBag when any required field is null, so no presenter is created.
        validateBag();
        return new DefaultManageAlertsPresenter(view, alertListBuilder, doNotDisturbModel, executor, pageViewedBeaconSender);
    }

    /**
     * Each setter returns this so calls can be chained; a null value is accepted here and only
     * rejected at build.
     */
    public DefaultMyAlertsPresenterBuilder setAlertListBuilder(final AlertListBuilder alertListBuilder) {
        this.alertListBuilder = alertListBuilder;
        return this;
    }

    public DefaultMyAlertsPresenterBuilder setDoNotDisturbModel(final DoNotDisturbModel doNotDisturbModel) {
        this.doNotDisturbModel = doNotDisturbModel;
        return this;
    }

    public DefaultMyAlertsPresenterBuilder setExecutor(final Executor executor) {
        this.executor = executor;
        return this;
    }

    public DefaultMyAlertsPresenterBuilder setView(ManageAlertsView view) {
        this.view = view;
        return this;
    }

}
