/*
 * Resolves the test account use case from the Koin scope and invokes it with the id and four
 * intent extras.
 */
package com.weather.corgikit.di

import android.content.Intent
import com.weather.corgikit.diagnostics.usecases.TestAccountUseCase
import org.koin.core.scope.Scope

suspend fun testAccount(scope: Scope, id: String, intent: Intent) {
    val useCase = scope.get<TestAccountUseCase>()
    // An extra that is absent from the intent is passed as null.
    useCase(
        id,
        intent.getStringExtra("requestId"),
        intent.getStringExtra("email"),
        intent.getStringExtra("password"),
        intent.getStringExtra("firstName")
    )
}
