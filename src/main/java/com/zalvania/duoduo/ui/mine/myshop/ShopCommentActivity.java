/*
 * Lists the reviews of the user's shop in pages of fifteen, drawn by an inline DataAdapter. Each
 * row shows the reviewer's name and avatar, the date, one star image per star, the text and a grid
 * of photos. SmartRefreshLayout drives loading: a refresh resets mPage to 1 and a load-more
 * advances it. getDataList then replaces or appends rows in dataList and stops load-more when a
 * page comes back short.
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.DataAdapter;
import com.zalvania.duoduo.bean.ShopComment;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The reviews of my shop, fifteen a page: buyer, date, stars, text and photos. */
public class ShopCommentActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * The adapter holds this same instance, so it is only cleared and appended in place and never
     * reassigned.
     */
    private final List<ShopComment> dataList = new ArrayList<>();
    private DataAdapter<ShopComment> adapter;
    private SmartRefreshLayout refreshLayout;
    private int mPage = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_shop_comment;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("店铺评价");
        adapter = new DataAdapter<ShopComment>(this, dataList) {
            @Override
            protected View makeView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused as they are, so every view below is set on each call,
                // to avoid showing an earlier review's values.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_shopcomment, parent, false);
                }
                ShopComment comment = getItem(position);
                TextView name = getViewById(convertView, R.id.tv_item_moment_username);
                name.setText(comment.nickname);
                TextView time = getViewById(convertView, R.id.tv_time);
                // Keeps only the text before the first space, so a time with a date and a clock
                // part separated by a space shows just the date. A null time shows empty.
                time.setText(comment.createTime == null ? "" : comment.createTime.split(" ")[0]);
                TextView content = getViewById(convertView, R.id.tv_item_moment_content);
                content.setText(comment.textContent);
                LinearLayout stars = getViewById(convertView, R.id.liner_star);
                // A recycled row still holds the previous review's stars, so they are removed
                // before new ones are added.
                stars.removeAllViews();
                // Converts 15 dp to pixels and truncates. At a density of 2.0 this gives 30 px per
                // star.
                int size = (int) (15 * getResources().getDisplayMetrics().density);
                // starNum is a string parsed on each pass of the loop. A null value draws no
                // stars, and a non-numeric value makes Integer.parseInt throw a
                // NumberFormatException.
                for (int i = 0; comment.starNum != null && i < Integer.parseInt(comment.starNum); i++) {
                    ImageView star = new ImageView(mContext);
                    star.setBackgroundResource(R.drawable.star_red);
                    stars.addView(star, new LinearLayout.LayoutParams(size, size));
                }
                ImageView head = getViewById(convertView, R.id.riv_head);
                // A null or empty userLogo shows the bundled default head, so a recycled row never
                // keeps another user's avatar.
                if (!TextUtils.isEmpty(comment.userLogo)) {
                    Glide.with(mContext).load(comment.userLogo).apply(MyApplication.MyOptions(head)).into(head);
                } else {
                    head.setImageResource(R.drawable.user_head);
                }
                BGANinePhotoLayout photos = getViewById(convertView, R.id.npl_item_moment_photos);
                // The photo list is set on every bind, so a recycled row shows only this review's
                // images.
                photos.setData(comment.getImgList());
                return convertView;
            }
        };
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(adapter);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getDataList(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPage++;
        getDataList(false);
    }

    private void getDataList(final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // The page size is 15, and the short-page check below uses the same number.
        params.put("size", "15");
        params.put("page", mPage + "");
        Http.getOrigin(UrlsNew.findMyShopComment, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                // The indicator is finished first, with the success flag, so it stops even when
                // the request fails.
                if (isRefresh) {
                    refreshLayout.finishRefresh(code == 200);
                } else {
                    refreshLayout.finishLoadMore(code == 200);
                }
                if (code != 200) {
                    showToast(msg);
                    return;
                }
                List<ShopComment> list = JSON.parseArray(JSON.parseObject(data).getString("rows"), ShopComment.class);
                // This checks mPage rather than isRefresh: a page-1 response replaces the list,
                // and later pages append to it.
                if (mPage == 1) {
                    dataList.clear();
                }
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
                // For example, with 32 reviews the pages return 15, 15 and 2, and the third page
                // marks that there is no more data.
                if (list.size() < 15) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
