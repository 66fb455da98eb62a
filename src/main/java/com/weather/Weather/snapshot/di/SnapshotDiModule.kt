/*
 * Dagger module attached to the snapshot subcomponent; it declares no bindings of its own.
 */
package com.weather.Weather.snapshot.di

import dagger.Module

@Module
class SnapshotDiModule
