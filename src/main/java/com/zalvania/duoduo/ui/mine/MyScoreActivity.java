/*
 * Shows the user's current points, then their points history. The balance request runs first, and
 * only when it succeeds does getLog fetch the history. getLog formats each history entry as a
 * two-line string and appends it to rows, the list behind the ArrayAdapter. Each request shows
 * progress and hides it when its response arrives.
 */
package com.zalvania.duoduo.ui.mine;

import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.ScoreLog;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The points and their log.
 */
public class MyScoreActivity extends BaseActivity {
    /**
     * The ArrayAdapter holds this same list. It is filled once per activity creation and never
     * cleared.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView tvScore;

    @Override
    public int getLayout() {
        return R.layout.activity_my_score;
    }

    @Override
    public void initViews() {
        TextView tvTitle = findView(R.id.tv_title);
        tvTitle.setText("我的积分");
        tvScore = findView(R.id.tv_score);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ListView lvList = findView(R.id.lv_list);
        lvList.setAdapter(adapter);
        showProgress();
        Http.getOrigin(UrlsNew.findUserCurrMoney, null, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    // fastjson's getIntValue yields 0 when userJifen is absent, so a missing field
                    // shows "0".
                    tvScore.setText("" + JSON.parseObject(response).getJSONObject("rows").getIntValue("userJifen"));
                    getLog();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void getLog() {
        showProgress();
        Http.getOrigin(UrlsNew.fiduserScoreLogList, null, new HttpListener() {
            @Override
            public void onReturn(int status, String msg, String response) throws Exception {
                hideProgress();
                if (status == 200) {
                    for (ScoreLog log : JSON.parseArray(JSON.parseObject(response).getString("rows"), ScoreLog.class)) {
                        // Only positive scores get an explicit plus. A score of 5 shows "+5", -3
                        // shows "-3" from the number itself, and 0 shows "0". The second line
                        // holds the time and the running total.
                        rows.add(log.typeName + "  " + (log.score > 0 ? "+" : "") + log.score
                                + "\n" + log.createTime + "  积分：" + log.userScore);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
