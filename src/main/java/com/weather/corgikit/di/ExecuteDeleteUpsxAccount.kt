/*
 * Resolves DeleteUpsxAccountUseCase from the scope and runs it, returning its result.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import org.koin.core.scope.Scope

suspend fun Scope.executeDeleteUpsxAccount() = get<DeleteUpsxAccountUseCase>().execute()
