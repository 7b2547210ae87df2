/*
 * Lists the wallet's withdrawal history with pull-to-refresh and paging. Refresh resets the view
 * model's page number to 1 and load-more increments it; both then call loadData. Results arrive
 * through getMoneyListDetailResult, observed once from initData. The observer reads the page
 * number to choose between replacing and appending rows, so the counter must be set before each
 * request. mAdapter is created in initView and used by the observer, so it must exist before the
 * first result arrives.
 */
package com.drarinex.ljyh.activity

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarinex.common.activity.TitleViewModelActivity
import com.drarinex.common.view.GridItemDecorations
import com.drarinex.core.base.BaseBean
import com.drarinex.core.ext.showToast
import com.drarinex.core.net.http.ResponseObserver
import com.drarinex.core.utils.AppInfo
import com.drarinex.core.view.rv.BaseRvViewBindAdapter
import com.drarinex.core.view.rv.ViewBindingHolder
import com.drarinex.ljyh.R
import com.drarinex.ljyh.adapter.WalletDetailAdapter
import com.drarinex.ljyh.bean.GetMoneyDetailResult
import com.drarinex.ljyh.databinding.ActivityWalletDetailBinding
import com.drarinex.ljyh.manager.UserManager
import com.drarinex.ljyh.viewmodel.AccountViewModel

/**
 * 账户明细
 */
class WalletDetailActivity : TitleViewModelActivity<AccountViewModel, ActivityWalletDetailBinding>() {
  /**
   * Assigned in initRv; reading it before then throws UninitializedPropertyAccessException.
   */
  lateinit var mAdapter: WalletDetailAdapter
  override fun getCenterView(): View = TextView(this).apply {
    text = "账户明细"
    setTypeface(null, Typeface.BOLD)
    setTextColor(getColor(R.color.color_FF333333))
    textSize = 18F
  }

  override fun initView() {
    initSmart()
    initRv()
  }

  private fun initSmart() {
    binding.smart.setOnRefreshListener{
      // Going back to page 1 makes the observer replace the whole list.
      viewModel.getMoneyListDetailPageNo = 1
      loadData()
    }

    binding.smart.setOnLoadMoreListener {
      // The page advances before the request; the observer takes it back if the load fails.
      viewModel.getMoneyListDetailPageNo++
      loadData()
    }
  }

  private fun initRv() {
    mAdapter = WalletDetailAdapter()
    binding.rvList.run {
      layoutManager = LinearLayoutManager(this@WalletDetailActivity)
      adapter = this@WalletDetailActivity.mAdapter
      addItemDecoration(
        GridItemDecorations.Builder(this@WalletDetailActivity)
          .setHorizontalSpan(R.dimen.dp_5)
          .setVerticalSpan(R.dimen.dp_5).setColorResource(R.color.Transparent)
          .build()
      )
    }
    // Item taps are received but do nothing.
    this.mAdapter.setOnItemClickListener(object : BaseRvViewBindAdapter.OnItemClickListener {
      override fun onItemClick(position: Int, viewHolder: ViewBindingHolder) {
      }
    })
  }

  override fun initData() {
    // The empty view stays visible until the first result decides.
    binding.linEmpty.visibility = View.VISIBLE
    loadData()
    observerList()
  }

  /**
   * Only the user id is passed; the page number is held in the view model field set by the
   * listeners.
   */
  fun loadData() {
    val userId = UserManager.getInstance().currentUser?.userId
      ?: AppInfo.getInstance().firstInstallTime
    // 查询明细
    viewModel.getMoneyListDetail(userId)
  }

  private fun observerList() {
    viewModel.getMoneyListDetailResult.observe(this, object : ResponseObserver<List<GetMoneyDetailResult>>(){
      override fun success(bean: BaseBean<List<GetMoneyDetailResult>>) {
        // Called for every result, whether the request succeeded or failed.
        dismissEmptyLoading()
        if (bean.isSuccess) {
          // Page 1 replaces the rows and later pages append; null data leaves the list as it is.
          if (viewModel.getMoneyListDetailPageNo == 1) {
            if (bean.data != null) {
              mAdapter.replaceData(bean.data!!)
            }
          } else {
            if (bean.data != null) {
              mAdapter.addData(bean.data!!)
            }
          }
          // Follows the adapter's contents, not just this page: an empty page 3 after earlier rows
          // keeps the list visible.
          binding.linEmpty.visibility = if (mAdapter.mData.isEmpty()) View.VISIBLE else View.GONE
          // A null or empty page marks the end, so load-more stops offering further pages.
          if (bean.data?.size ?: 0 == 0) {
            binding.smart.finishLoadMoreWithNoMoreData()
          }
        } else {
          showToast(this@WalletDetailActivity, bean.message)
          // A failed load-more takes its page back, so the next pull asks for it again.
          if (viewModel.getMoneyListDetailPageNo > 1) viewModel.getMoneyListDetailPageNo--
        }
        // Both finish calls run whichever gesture started the request, so any running indicator
        // ends.
        binding.smart.finishRefresh()
        binding.smart.finishLoadMore()
      }
    })
  }
}
