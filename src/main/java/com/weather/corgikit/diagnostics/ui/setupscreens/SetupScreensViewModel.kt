package com.weather.corgikit.diagnostics.ui.setupscreens

import androidx.lifecycle.ViewModel
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel para a tela "Setup Screens".
 * Mantém a lista de páginas disponíveis e gerencia a busca.
 */
class SetupScreensViewModel : ViewModel() {

    /**
     * Lista de páginas SDUI disponíveis para exploração.
     */
    val allPageKeys: List<SetupScreenItem> = listOf(
        SetupScreenItem.SduiPage("Routines Setup Page"),
        SetupScreenItem.SduiPage("Routine Module Test"),
    )

    /**
     * O texto atual digitado na barra de busca.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    /**
     * A lista de páginas filtrada pela busca.
     */
    private val _filteredPageKeys = MutableStateFlow(allPageKeys)
    val filteredPageKeys = _filteredPageKeys.asStateFlow()

    /**
     * Chamado pela UI sempre que o texto da busca muda.
     * Executa o "fuzzy match" e atualiza [_filteredPageKeys].
     */
    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
        
        // Blank, not just empty: whitespace-only queries also show the full list.
        if (query.isBlank()) {
            // Se a busca estiver vazia, mostra a lista completa
            _filteredPageKeys.value = allPageKeys
            return
        }
        
        // Se houver busca, filtra os itens pelo nome exibido.
        val filteredList = allPageKeys.filter { item ->
            val sduiFileName = item.displayName.lowercase(java.util.Locale.ROOT)
            // Both sides use Locale.ROOT, so case-insensitive matching behaves the same on any
            // device locale.
            val lowerQuery = query.lowercase(java.util.Locale.ROOT)
            fuzzyMatch(sduiFileName, lowerQuery)
        }
        _filteredPageKeys.value = filteredList
    }

    companion object {
        /**
         * Lógica de busca "fuzzy".
         * Retorna `true` se todos os caracteres de `search` (em ordem)
         * forem encontrados no `target`.
         */
        fun fuzzyMatch(target: String, search: String): Boolean {
            var queryIndex = 0
            for (char in target) {
                // Greedy in-order match: a target char advances only on the next unmatched search
                // char, and the bound check stops reads past search. E.g. "rsp" matches "routines
                // setup page", but "pr" does not, as no "r" follows the "p".
                if (queryIndex < search.length && char == search[queryIndex]) {
                    queryIndex++
                }
            }
            // Retorna true se conseguimos encontrar TODOS os caracteres
            // da busca em ordem dentro do target.
            return queryIndex == search.length
        }
    }
}
