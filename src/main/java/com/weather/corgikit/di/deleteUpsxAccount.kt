/*
 * Resolves the account deletion use case from the Koin scope and returns its execution result.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.usecases.DeleteUpsxAccountUseCase
import org.koin.core.scope.Scope

suspend fun deleteUpsxAccount(scope: Scope): DeleteUpsxAccountUseCase.Result {
    val useCase = scope.get<DeleteUpsxAccountUseCase>()
    return useCase.execute()
}
