/*
 * Holds the state behind a game search screen: debounced queries, results, hot-search suggestions
 * and recent history. Text set on searchStrChannel passes through searchResultMockNetWork, which
 * waits for typing to pause, drops blank text and starts a repository search. A successful search
 * stores the keyword in the history table, and the history list is then reloaded. Work runs
 * through launch, and results reach the UI as StateFlow values.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.SearchHistory
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.searchHistoryDao
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@Stable
class SearchViewModel : BaseGameViewModel() {

    val userRepository by lazy { UserRepository() }

    // 搜索结果
    val searchResult = MutableStateFlow<List<ServerData>>(emptyList())

    // 延时800ms搜索
    val searchStrChannel = MutableStateFlow("")

    /**
     * Nothing runs until something collects this flow. With an 800 ms debounce, setting "a", "ab"
     * and "abc" less than 800 ms apart yields a single emission, "abc".
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val searchResultMockNetWork =
        searchStrChannel.debounce(800).filter {
            it.isNotBlank()
        }.flatMapLatest { searchStr ->
            flow {
                if (searchStr.isNotBlank()) search(input.value)
                emit(searchStr)
            }
        }.catch {
            logD("error : ${it.message}")
        }

    // 热搜推荐
    val hotSearchList = MutableStateFlow<List<ServerData>>(emptyList())

    // 历史记录
    val searchHistory = MutableStateFlow<List<String>>(emptyList())

    // 输入框文字
    var input = mutableStateOf("")

    /**
     * 游戏搜索
     */
    fun search(keyword: String) {
        launch {
            userRepository.searchGame(keyword)?.let {
                when (it) {
                    is TMResult.Success -> {
                        val data = it.data as List<ServerData>?
                        insertSearchHistory(keyword)
                        // A null data list leaves the previous results in place.
                        data?.let {
                            searchResult.value = it
                        }
                        logD("result : $it")
                    }
                    is TMResult.Error -> {
                        it.exception.message
                    }
                }
            }
        }
    }

    /**
     * 热搜列表
     */
    fun hotGameList() {
        launch {
            userRepository.hotGameList()?.let {
                when (it) {
                    is TMResult.Success -> {
                        (it.data as List<ServerData>?)?.let {
                            hotSearchList.value = it
                        }
                    }
                    is TMResult.Error -> {
                        it.exception.message
                    }
                }
            }
        }
    }

    /**
     * 搜索历史
     */
    fun getSearchHistory_2() {
        launch {
            val historyList = ArrayList<String>()
            // The rows from getAll are reversed and cut to ten, so the last ten returned come
            // first. Rows with a null gameText are skipped, so fewer than ten may show.
            searchHistoryDao()?.getAll()?.reversed()?.take(10)?.map { searchHistory ->
                searchHistory?.gameText?.let {
                    historyList.add(it)
                }
            }
            // The whole list is replaced each time, so it becomes empty when the DAO is null.
            searchHistory.value = historyList
        }
    }

    /**
     * 添加搜索历史
     */
    fun insertSearchHistory(gameText: String) {
        launch {
            if (gameText.isNotBlank()) {
                searchHistoryDao()?.insertAll(SearchHistory(gameText = gameText))
                // Reloading after the insert refreshes searchHistory from the table.
                getSearchHistory_2()
            }
        }
    }

    /**
     * 清空搜索历史
     */
    fun deleteSearchHistory() {
        launch {
            searchHistoryDao()?.deleteAll()
            // After the rows are cleared, the reload publishes an empty list.
            getSearchHistory_2()
        }
    }
}
