/*
 * Runs a keyword search screen with three paged searches, chosen by currentTAB: wallpapers (0),
 * GIFs (1) or users (2), each sent through SearchViewModel with its own page counter. Submitting a
 * keyword stores it in a JSON string list under "search_history" in LocalStorage, and that list
 * also fills the history grid, whose entries can be tapped to search again. Refresh and load-more
 * gestures on the smart layout reset or advance the active tab's page. Three LiveData observers
 * read that page back to decide whether to replace or append rows in the single result
 * RecyclerView. Switching tabs rebuilds that RecyclerView's adapter, so selectedTab has to run
 * before the refresh that fills it.
 */
package com.drarinex.ljyh.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarinex.common.ext.checkNetwork
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.base.ViewModelActivity
import com.drarinex.core.ext.showToast
import com.drarinex.core.help.MultipleClickListener
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.utils.GSON
import com.drarinex.core.utils.LocalStorage
import com.drarinex.core.utils.LogUtils
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.SearchHistoryAdapter
import com.drarinex.ljyh.adapter.SearchResultAdapter
import com.drarinex.ljyh.adapter.WpAdapter
import com.drarinex.ljyh.bean.SearchResult
import com.drarinex.ljyh.bean.WallpaperItemDetailBean
import com.drarinex.ljyh.databinding.ActivitySearchBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.SearchViewModel
import java.io.Serializable

/**
 * 搜索页面
 */
class SearchActivity : ViewModelActivity<SearchViewModel, ActivitySearchBinding>() {

    /**
     * Active tab index: 0 searches wallpapers, 1 GIFs and 2 users. refreshData, loadNextData and
     * selectedTab all switch on it.
     */
    private var currentTAB = 0

    /**
     * Created in initHistoryRecyclerView. initData and the submit handler dereference it with !!,
     * so that setup must run before either of them.
     */
    var historyAdapter: SearchHistoryAdapter? = null

    /**
     * Rebuilt each time tab 2 is selected. It is the adapter the userList observer fills.
     */
    var userAdapter: SearchResultAdapter? = null

    /**
     * Shared by tabs 0 and 1 and rebuilt on every selection of either one. Both the wallpaper
     * observer and the GIF observer write into it, so results from the previous tab are dropped on
     * a switch.
     */
    var wpAdapter: WpAdapter? = null

    /**
     * The setup order is significant: the history adapter must exist before initData loads the
     * stored history, and selectedTab at the end creates the result adapter for the initial tab.
     */
    override fun initView() {
        initSmart()
        initSearch()
        initHistoryRecyclerView()

        binding.backLayout.setOnClickListener(MultipleClickListener {
            finish()
        })
        binding.ivDelete.setOnClickListener(MultipleClickListener {
            // An empty stored string is what initData and the submit handler treat as "no
            // history", so clearing it here makes both show an empty list.
            LocalStorage.getInstance().putString("search_history", "")
            historyAdapter!!.replaceData(arrayListOf())
        })
        // switch first so that the refresh searches in the newly selected tab
        binding.rl01.setOnClickListener {
            val tabChanged = currentTAB != 0
            selectedTab(0)
            if (tabChanged) {
                refreshData()
            }
        }
        binding.rl02.setOnClickListener {
            val tabChanged = currentTAB != 1
            selectedTab(1)
            if (tabChanged) {
                refreshData()
            }
        }
        binding.rl03.setOnClickListener {
            val tabChanged = currentTAB != 2
            selectedTab(2)
            if (tabChanged) {
                refreshData()
            }
        }
        // Builds the result adapter and tab styling for the starting tab (0) without starting a
        // search, because the query is still empty.
        selectedTab(currentTAB)
    }

    private fun initSearch() {
        binding.tvSearchSubmit.setOnClickListener {
            // The trimmed text is saved even if it is empty. refreshData later ignores a blank
            // query, and the history click handler skips empty entries.
            val searchKey = binding.etSearch.text.toString().trim()
            val searchHistory = LocalStorage.getInstance().getString("search_history", "")
            // A missing or empty key starts a fresh one-element list instead of parsing JSON.
            if (searchHistory.isNullOrEmpty()) {
                val searchHistoryList = arrayListOf<String>()
                searchHistoryList.add(searchKey)
                LocalStorage.getInstance().putString("search_history", Gson().toJson(searchHistoryList))
            }
            else {
                // newest keyword first, older ones follow without duplicates
                val searchHistoryToken = object : TypeToken<List<String?>?>(){}
                val searchHistoryList: List<String> = Gson().fromJson(searchHistory, searchHistoryToken.type)
                val newList = arrayListOf<String>()
                // Worked example: stored ["a","b"] and a new key "b" give newList ["b"], then "a"
                // is added and "b" is skipped, so the saved list is ["b","a"].
                newList.add(searchKey)
                searchHistoryList.forEach {
                    if (!newList.contains(it)) {
                        newList.add(it)
                    }
                }
                LocalStorage.getInstance().putString("search_history", Gson().toJson(newList))
            }
            // Reads back the value just written, so the history grid shows exactly what was
            // persisted.
            val storedHistory = LocalStorage.getInstance().getString("search_history", "")
            if (storedHistory.isNullOrEmpty()) {
                historyAdapter!!.setMData(arrayListOf())
            }
            else {
                val searchHistoryToken = object : TypeToken<List<String?>?>(){}
                val searchHistoryList: List<String> = Gson().fromJson(storedHistory, searchHistoryToken.type)
                historyAdapter!!.replaceData(searchHistoryList)
            }
            // Runs after the history is saved, so a keyword is recorded even when there is no
            // network or the search fails.
            refreshData()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the box brings the history panel back. The result panel only becomes
                // visible again once one of the observers receives a response.
                if (s.isNullOrEmpty()) {
                    binding.linHistory.visibility = View.VISIBLE
                    binding.linSearch.visibility = View.GONE
                }
            }

        })

    }

    private fun initSearchUserRecyclerView() {
        binding.searchRecyclerview.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        userAdapter = SearchResultAdapter()
        binding.searchRecyclerview.adapter = userAdapter
        userAdapter!!.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                val item = userAdapter!!.getItem(position)
                val intent: Intent = Intent(this@SearchActivity, WpUserAlbumActivity::class.java)
                // Each extra uses item?. so a null item still starts the activity. For the id,
                // toString on a null value gives the string "null".
                intent.putExtra("userType", item?.userType as Serializable?)
                intent.putExtra("userId", item?.id.toString())
                intent.putExtra("userName", item?.userName)
                intent.putExtra("userHeadImage", item?.headImg)
                intent.putExtra("userSign", item?.personalSignature)
                startActivity(intent)
            }
        })
    }

    private fun initSearchWPRecyclerView() {
        // Builds a fresh adapter on every call, so any earlier wallpaper or GIF rows are
        // discarded.
        wpAdapter = WpAdapter(0, 244)
        binding.searchRecyclerview.apply {
            GridItemDecorations.Builder(context)
                .setHorizontalSpan(R.dimen.dp_5)
                .setVerticalSpan(R.dimen.dp_5)
                .setColorResource(R.color.Transparent)
                .build()
                    .let {
                        // selectedTab calls this on every tab switch, and the count check stops
                        // spacing decorations from stacking up on the shared RecyclerView.
                        if (itemDecorationCount == 0) addItemDecoration(it)
                    }
            layoutManager = GridLayoutManager(context, 2)
            adapter = wpAdapter
        }
        wpAdapter!!.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                val intent = Intent(this@SearchActivity, WpDetailsActivity::class.java)
                intent.putExtra("index", position)
                val wallpaper = wpAdapter!!.mData[position]
                intent.putExtra("classId", wallpaper?.classId as Serializable?)
                // Sends the whole current page list together with the tapped index, so the details
                // screen gets every loaded item, not just the tapped one.
                intent.putExtra("images", wpAdapter!!.mData as Serializable)
                intent.putExtra("type", 1)
                intent.putExtra("shareElementTag", 1)
                startActivity(intent)
            }
        })
    }

    private fun initHistoryRecyclerView() {
        // History keywords are laid out three per row.
        binding.historyRecyclerview.layoutManager = GridLayoutManager(this, 3)
        historyAdapter = SearchHistoryAdapter()
        binding.historyRecyclerview.adapter = historyAdapter
        historyAdapter!!.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
                // Empty entries can exist because the submit handler also saves blank keywords.
                // Tapping one does nothing.
                if (TextUtils.isEmpty(historyAdapter!!.getItem(position))) {
                    return
                }
                // Setting the text is how the keyword reaches refreshData, which reads the query
                // from etSearch instead of taking a parameter.
                binding.etSearch.setText(historyAdapter!!.mData[position])
                refreshData()
            }
        })
    }

    /**
     * Fills the history grid from the same stored JSON that the submit handler writes. It depends
     * on historyAdapter already existing.
     */
    override fun initData() {
        val searchHistory = LocalStorage.getInstance().getString("search_history", "")
        if (searchHistory.isNullOrEmpty()) {
            historyAdapter!!.setMData(arrayListOf())
        }
        else {
            val searchHistoryToken = object : TypeToken<List<String?>?>(){}
            val searchHistoryList: List<String> = Gson().fromJson(searchHistory, searchHistoryToken.type)
            historyAdapter!!.replaceData(searchHistoryList)
        }
        // Observers are registered once here. Every later search, whichever tab sent it, is
        // delivered through them.
        observerList()
    }

    /**
     * Reads the page number from the view model, which refreshData or loadNextData has already
     * set. This method itself never changes the page.
     */
    fun searchUser() {
        checkNetwork({
            // With nobody signed in, the app's first install time is used as the id for the
            // request.
            val uId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            val searchKey = binding.etSearch.text.toString().trim()
            viewModel.searchUser(searchKey, uId)
            // The loading state is shown after the request is dispatched and is dismissed only in
            // the matching observer.
            this@SearchActivity.showEmptyLoading()
        })
    }

    fun searchWP() {
        checkNetwork({
            val uId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            val searchKey = binding.etSearch.text.toString().trim()
            viewModel.searchWP(searchKey, uId)
            this@SearchActivity.showEmptyLoading()
        })
    }

    fun searchGif() {
        checkNetwork({
            val uId = UserManager.getInstance().currentUser?.userId
                ?: AppInfo.getInstance().firstInstallTime
            val searchKey = binding.etSearch.text.toString().trim()
            viewModel.searchGif(searchKey, uId)
            this@SearchActivity.showEmptyLoading()
        })
    }

    private fun initSmart() {
        // Pull-up load and pull-down refresh on the smart layout are routed to the two paging
        // entry points below.
        binding.smart.setOnLoadMoreListener {
            this.loadNextData()
        }
        binding.smart.setOnRefreshListener {
            this.refreshData()
        }
    }

    /**
     * An empty or blank query does nothing. Otherwise it clears the footer's no-more-data state and
     * resets the current tab's page to 1, which the observers take as "replace, not append".
     */
    fun refreshData() {
        if (TextUtils.isEmpty(binding.etSearch.text.toString().trim())) {
            return
        }
        // Clears a no-more-data state left by an earlier query, so load-more works again for the
        // new one.
        binding.smart.resetNoMoreData()
        // Only the active tab's counter is reset. The other tabs keep their page numbers until
        // they are refreshed.
        when(currentTAB) {
            0 -> {
                viewModel.searchWPPageNo = 1
                searchWP()
            }
            1 -> {
                viewModel.searchGifPageNo = 1
                searchGif()
            }
            2-> {
                viewModel.searchUserPageNo = 1
                searchUser()
            }
        }
    }

    /**
     * Unlike refreshData, there is no empty-query check. The counter is incremented before the
     * request; without a network it stays and the footer stops.
     */
    fun loadNextData() {
        checkNetwork({
            when(currentTAB) {
                0 -> {
                    // Worked example: after a refresh the page is 1, so this makes it 2 before
                    // searchWP reads it, and the observer then appends rather than replaces.
                    viewModel.searchWPPageNo++
                    searchWP()
                }
                1 -> {
                    viewModel.searchGifPageNo++
                    searchGif()
                }
                2-> {
                    viewModel.searchUserPageNo++
                    searchUser()
                }
            }
        }, { binding.smart.finishLoadMore() })
    }

    /**
     * The three observers share one pattern: switch to the result panel, clear loading, replace on
     * page 1 and append on later pages, then end both the refresh and the load-more animations
     * whatever the outcome.
     */
    fun observerList() {
        viewModel.userList.observe(this, object : ResponseObserver<List<SearchResult>>() {
            override fun success(bean: BaseBean<List<SearchResult>>) {
                LogUtils.i("搜索结果：" + GSON.get().toJson(bean))
                binding.linHistory.visibility = View.GONE
                binding.linSearch.visibility = View.VISIBLE
                this@SearchActivity.dismissEmptyLoading()
                // When isSuccess is false, the stored rows are left as they are and only a toast
                // is shown.
                if (bean.isSuccess) {
                    LogUtils.i("成功：" + GSON.get().toJson(bean.data))
                    // Page 1 means a refresh or a new query, so earlier rows are replaced. Any
                    // higher page appends.
                    if (viewModel.searchUserPageNo == 1) {
                        bean.data?.let { userAdapter!!.replaceData(it) }
                    }
                    else {
                        bean.data?.let { userAdapter!!.addData(it) }
                    }

                    // A null or zero-length page ends paging for this query until refreshData
                    // calls resetNoMoreData.
                    if ((bean.data?.size ?: 0) == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                    // The empty view reflects only this response. On a later page it is decided by
                    // that page's data, not by the rows already in the adapter.
                    if (bean.data.isNullOrEmpty()) {
                        binding.linEmpty.visibility = View.VISIBLE
                    } else {
                        binding.linEmpty.visibility = View.GONE
                    }
                }
                else {
                    this@SearchActivity.showToast(bean.message)
                    // A failed load-more takes its page back, so the next pull asks for it again.
                    if (viewModel.searchUserPageNo > 1) viewModel.searchUserPageNo--
                }

                // Both are called so that whichever gesture started the request stops its
                // animation.
                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })

        // Fills the wallpaper grid for tab 0. Its replace-or-append choice depends on
        // searchWPPageNo.
        viewModel.searchWPResultList.observe(this, object : ResponseObserver<List<WallpaperItemDetailBean>>() {
            override fun success(bean: BaseBean<List<WallpaperItemDetailBean>>) {
                LogUtils.i("搜索结果：" + GSON.get().toJson(bean))
                binding.linHistory.visibility = View.GONE
                binding.linSearch.visibility = View.VISIBLE
                this@SearchActivity.dismissEmptyLoading()
                if (bean.isSuccess) {
                    LogUtils.i("成功：" + GSON.get().toJson(bean.data))
                    // Compares against the wallpaper counter, which refreshData sets to 1 and
                    // loadNextData increments.
                    if (viewModel.searchWPPageNo == 1) {
                        bean.data?.let { wpAdapter!!.replaceData(it) }
                    }
                    else {
                        bean.data?.let { wpAdapter!!.addData(it) }
                    }

                    if ((bean.data?.size ?: 0) == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                    if (bean.data.isNullOrEmpty()) {
                        binding.linEmpty.visibility = View.VISIBLE
                    } else {
                        binding.linEmpty.visibility = View.GONE
                    }
                }
                else {
                    this@SearchActivity.showToast(bean.message)
                    if (viewModel.searchWPPageNo > 1) viewModel.searchWPPageNo--
                }

                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })

        // The GIF results go into wpAdapter, the same adapter tab 0 uses, because selectedTab(1)
        // builds a wallpaper-style grid.
        viewModel.searchGifResultList.observe(this, object : ResponseObserver<List<WallpaperItemDetailBean>>() {
            override fun success(bean: BaseBean<List<WallpaperItemDetailBean>>) {
                LogUtils.i("搜索结果：" + GSON.get().toJson(bean))
                binding.linHistory.visibility = View.GONE
                binding.linSearch.visibility = View.VISIBLE
                this@SearchActivity.dismissEmptyLoading()
                if (bean.isSuccess) {
                    LogUtils.i("成功：" + GSON.get().toJson(bean.data))
                    // The decision uses the GIF counter, even though the rows land in the shared
                    // wpAdapter.
                    if (viewModel.searchGifPageNo == 1) {
                        bean.data?.let { wpAdapter!!.replaceData(it) }
                    }
                    else {
                        bean.data?.let { wpAdapter!!.addData(it) }
                    }

                    if ((bean.data?.size ?: 0) == 0) {
                        binding.smart.finishLoadMoreWithNoMoreData()
                    }
                    if (bean.data.isNullOrEmpty()) {
                        binding.linEmpty.visibility = View.VISIBLE
                    } else {
                        binding.linEmpty.visibility = View.GONE
                    }
                }
                else {
                    this@SearchActivity.showToast(bean.message)
                    // Restores the GIF page after a failed load-more, just as the other two
                    // observers do with their own counters.
                    if (viewModel.searchGifPageNo > 1) viewModel.searchGifPageNo--
                }

                binding.smart.finishRefresh()
                binding.smart.finishLoadMore()
            }
        })
    }

    /**
     * Sets currentTAB first, then rebuilds the result adapter and restyles the labels. The active
     * tab is dark and bold with its indicator shown, and the other two are grey and normal with
     * their indicators hidden.
     */
    fun selectedTab(index: Int) {
        currentTAB = index
        when(index) {
            0 -> {
                // Tabs 0 and 1 both get a two-column grid backed by a new wpAdapter.
                this@SearchActivity.initSearchWPRecyclerView()
                binding.tv01.setTextColor(Color.parseColor("#333333"))
                binding.tv02.setTextColor(Color.parseColor("#999999"))
                binding.tv03.setTextColor(Color.parseColor("#999999"))
                binding.tv01.setTypeface(null, Typeface.BOLD)
                binding.tv02.setTypeface(null, Typeface.NORMAL)
                binding.tv03.setTypeface(null, Typeface.NORMAL)
                binding.iv01.visibility = View.VISIBLE
                binding.iv02.visibility = View.INVISIBLE
                binding.iv03.visibility = View.INVISIBLE

                // Each tab sets its own empty-result hint, so linEmpty shows text that matches the
                // active search.
                binding.tvEmptyHint.text = "\u6ca1\u6709\u641c\u7d22\u5230\u4f60\u8981\u627e\u7684\u58c1\u7eb8\uff0c\u6362\u4e2a\u8bcd\u8bd5\u8bd5\u5427\uff01"
            }
            1 -> {
                this@SearchActivity.initSearchWPRecyclerView()
                binding.tv01.setTextColor(Color.parseColor("#999999"))
                binding.tv02.setTextColor(Color.parseColor("#333333"))
                binding.tv03.setTextColor(Color.parseColor("#999999"))
                binding.tv01.setTypeface(null, Typeface.NORMAL)
                binding.tv02.setTypeface(null, Typeface.BOLD)
                binding.tv03.setTypeface(null, Typeface.NORMAL)
                binding.iv01.visibility = View.INVISIBLE
                binding.iv02.visibility = View.VISIBLE
                binding.iv03.visibility = View.INVISIBLE

                binding.tvEmptyHint.text = "\u6ca1\u6709\u641c\u7d22\u5230\u4f60\u8981\u627e\u7684\u52a8\u6001\u58c1\u7eb8\uff0c\u6362\u4e2a\u8bcd\u8bd5\u8bd5\u5427\uff01"
            }
            2 -> {
                // Only the user tab switches the shared RecyclerView to a vertical list backed by
                // a new SearchResultAdapter.
                this@SearchActivity.initSearchUserRecyclerView()
                binding.tv01.setTextColor(Color.parseColor("#999999"))
                binding.tv02.setTextColor(Color.parseColor("#999999"))
                binding.tv03.setTextColor(Color.parseColor("#333333"))
                binding.tv01.setTypeface(null, Typeface.NORMAL)
                binding.tv02.setTypeface(null, Typeface.NORMAL)
                binding.tv03.setTypeface(null, Typeface.BOLD)
                binding.iv01.visibility = View.INVISIBLE
                binding.iv02.visibility = View.INVISIBLE
                binding.iv03.visibility = View.VISIBLE

                binding.tvEmptyHint.text = "\u6ca1\u6709\u641c\u7d22\u5230\u4f60\u8981\u627e\u7684\u7528\u6237\uff0c\u6362\u4e2a\u8bcd\u8bd5\u8bd5\u5427\uff01"
            }
        }
    }

}
