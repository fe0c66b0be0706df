/*
 * Backs a game search screen: text pushed into keywordState is debounced for 800 ms, blank values
 * are dropped, and a search then runs against the current keywordInput value. When checkResult
 * accepts a search result, the keyword is stored through the search history DAO and non-null
 * results replace searchResults. History and hot games are held in their own state flows and
 * reloaded on request.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import api.SearchApi
import com.tm.jiasuqi.gameboost.base.BaseGameViewModel
import com.tm.jiasuqi.gameboost.db.SearchHistory
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.util.checkResult
import com.tm.jiasuqi.gameboost.util.getSearchHistoryDao
import com.tm.jiasuqi.gameboost.util.logDebug
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.transformLatest

@Stable
class SearchViewModel : BaseGameViewModel() {

    private val api: SearchApi by lazy {
        SearchApi()
    }

    // 搜索结果
    val searchResults = MutableStateFlow<List<ServerData>>(listOf())

    // 输入的关键词
    val keywordState = MutableStateFlow("")

    // 防抖后的关键词, 可以通过该状态变化出发搜索
    val searchResultMockNetWork = keywordState
        .debounce(800)//防抖动800ms
        .filter {
            it.isNotEmpty() && it.isNotBlank()
        }
        .transformLatest {
            it.let { text  ->
                if (text.isNotEmpty() && text.isNotBlank()) {
                    // The query is read from keywordInput, not from the debounced text.
                    search(keywordInput.value)
                }
            }

            emit(it)
        }
        .catch {
            // An exception ends this flow after logging; later keywords are not processed.
            logDebug("error : ${it.message}")
        }
    // 搜索loading
    val loading = mutableStateOf(false)

    // 热门游戏
    val hotGames = MutableStateFlow<List<ServerData>>(listOf())

    // 搜索历史
    val searchHistoryList = MutableStateFlow<List<String>>(listOf())

    var keywordInput = mutableStateOf("")

    fun deleteSearchHistory() {
        launch {
            getSearchHistoryDao()?.deleteAll()
            // Reloads the list so searchHistoryList reflects the emptied table.
            getSearchHistory()
        }
    }

    fun getSearchHistory() {
        launch {
            val list = arrayListOf<String>()
            // 取最近的10条记录
            getSearchHistoryDao()?.getAll()?.reversed()?.take(10)?.map {
                it?.gameText?.let {
                    list.add(it)
                }
            }
            searchHistoryList.value = list
        }
    }

    /**
     * 加载热门游戏列表
     */
    fun hotGameList() {
        launch {
            api.getHotGames().checkResult {
                it?.let {
                    hotGames.value = it
                }
            }
        }
    }

    fun insertSearchHistory(gameText: String) {
        launch {
            // Blank keywords are never written to history.
            if (gameText.isEmpty() || gameText.isBlank()) {
                return@launch
            }
           getSearchHistoryDao()?.insertAll(SearchHistory(gameText))
            getSearchHistory()
        }
    }

    /**
     * 空操作
     */
    fun noop() {

    }

    /**
     * 通过关键词搜索游戏
     */
    fun search(keyword: String) {
        // loading is cleared on both the success path and the error path.
        launch(onError = { loading.value = false }) {
            val result = api.searchGames(keyword)
            result.checkResult {
                // History is recorded only when checkResult runs this block; null data leaves
                // earlier results in place.
                insertSearchHistory(keyword)
                it?.let {
                    searchResults.value = it
                }
                logDebug("result : ${result}")
            }
            loading.value = false
        }
    }

}
