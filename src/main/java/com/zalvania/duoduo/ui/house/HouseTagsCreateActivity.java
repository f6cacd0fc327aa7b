/*
 * Lets the user choose tags for a house passed in as "detail" and save them. Each onResume
 * refetches the house by houseId. getTags then loads every tag, marks those already in
 * detail.tags, and lays them out as rows of toggle chips. Each chip flips its own entry in
 * checksArray, and saveTags joins the checked tags with commas and sends them with houseId.
 * tagList, checksArray and each chip's view tag share one index per tag.
 */
package com.zalvania.duoduo.ui.house;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseDetailBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class HouseTagsCreateActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.liner_taglist)
    LinearLayout liner_taglist;


    /**
     * Replaced by getTags. While it is still empty, saveTags sees no checked tag and only shows a
     * toast, so the null checksArray is never read.
     */
    List<String> tagList = new ArrayList<>();
    /**
     * Same length as tagList, and rebuilt each time tags load.
     */
    boolean[] checksArray;

    @Override
    public int getLayout() {
        return R.layout.activity_housetag_create;
    }

    /**
     * Taken from the intent and then replaced by the server copy; it must be non-null, because
     * getDetail reads houseId from it.
     */
    HouseDetailBean detail;

    @Override
    public void initViews() {
        tvTitle.setText("相关标签");

        iv_back.setVisibility(View.VISIBLE);

        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
        detail = (HouseDetailBean) getIntent().getSerializableExtra("detail");

        // Registers with the application's create-house list, which a successful save finishes as
        // a whole.
        MyApplication.getInstance().addCreateHouseActivity(this);
    }

    @OnClick({R.id.tv_right, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                saveTags();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every return to the foreground, and getTags resets checksArray from
        // the server's tags, so toggles that were not saved are discarded.
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();

        showProgress();
        // The house id is appended to the URL path, so the parameter map stays empty.
        Http.getOrigin(UrlsNew.partnersDetail + detail.houseId, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
                    String dataStr = object.getString("rows");
                    detail = JSON.parseObject(dataStr, HouseDetailBean.class);
                    // Tags load only after the detail arrives, so the selection is compared
                    // against fresh detail.tags.
                    getTags();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void saveTags() {
        Map<String, String> map = new HashMap<>();
        map.put("valid", "1");
        map.put("houseId", detail.houseId);

        String tags = "";
        // Example: tags [A, B, C] with checks [true, false, true] build "A,C,", and the trailing
        // comma is cut below to give "A,C".
        for (int i = 0; i < tagList.size(); i++) {
            if (checksArray[i]) {
                tags = tags + tagList.get(i) + ",";
            }
        }
        // With nothing checked, no request is sent.
        if (tags.length() == 0) {
            showToast("请选择标签！");
            return;
        }
        tags = tags.substring(0, tags.length() - 1);
        map.put("tags", tags);
        showProgress();
        Http.getOrigin(UrlsNew.saveHouse, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("保存成功");
                    // Success closes every activity registered in the create-house flow, this one
                    // included.
                    MyApplication.getInstance().finishCreateHouseActivity();
                } else {
                    showToast(msg);
                }
            }
        });

    }

    private void getTags() {
        HashMap<String, String> map = new HashMap<>();

        showProgress();
        Http.getOrigin(UrlsNew.tags, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject object = new JSONObject(response);
                    String dataStr = object.getString("rows");
                    tagList = JSON.parseArray(dataStr, String.class);
                    checksArray = new boolean[tagList.size()];

                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    float density = displayMetrics.density;
                    // Screen width is turned into dp, then into a per-row character budget; e.g.
                    // 1080 px at density 3 gives 360 dp and (360 - 20) / 18 = 18.
                    int width = (int) (displayMetrics.widthPixels / density);
                    int len = (width - 20) / 18;

                    String[] oldArr = {};
                    // Existing tags are split on commas and matched case-insensitively, and a tag
                    // with no match stays unchecked.
                    if (detail.tags != null) {
                        oldArr = detail.tags.split(",");
                    }
                    for (int i = 0; i < tagList.size(); i++) {
                        checksArray[i] = false;
                        for (int j = 0; j < oldArr.length; j++) {
                            if (oldArr[j].equalsIgnoreCase(tagList.get(i))) {
                                checksArray[i] = true;
                                break;
                            }
                        }
                    }

                    createtag(liner_taglist, tagList, len);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Packs the tags into rows by summed character count, opening a new horizontal row whenever
     * the budget len is reached. Example with len 18 and tag lengths 6, 8, 5: the first two share
     * a row (6, then 14), and the third brings the count to 19, so it starts a new row counted
     * from 5.
     */
    public void createtag(LinearLayout linear, List<String> list, int len) {
        linear.removeAllViews();
        LinearLayout linear_father = null;
        LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//父容器参数
        mparams.setMargins(0, 8, 0, 0);//距父容器上部8px

        Random r = new Random();
        int everycount = 0;
        for (int j = 0; j < list.size(); j++) {

            everycount += list.get(j).length();//该行中所有字数和

            if (j == 0 || everycount >= len) {//超过字数换到下一行
                if (j > 0) everycount = list.get(j).length();//是换行清空长度重新计数
                linear_father = new LinearLayout(this);//建立新的父容器
                linear_father.setLayoutParams(mparams);
                linear.addView(linear_father);//父容器放在大容器里
            }
            int color = r.nextInt(5);
            TextView textView = new TextView(this);
            textView.setText(list.get(j));
            textView.setTextSize(14);//字体大小
            textView.setPadding(8, 4, 8, 4);//每个文字四周空隙
            LinearLayout.LayoutParams sparams = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sparams.rightMargin = 8;
            textView.setLayoutParams(sparams);
            // The starting background mirrors the preselection computed in getTags.
            if (checksArray[j]) {
                textView.setBackgroundResource(R.drawable.bg_tag_select);
            } else {
                textView.setBackgroundResource(R.drawable.bg_tag_gray);
            }
            textView.setTextColor(getResources().getColor(R.color.white));//字体颜色
            textView.setTag(j);//设置下标
            linear_father.addView(textView);//每个textview放在父容器里

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index comes back from the view tag set above and toggles the same array
                    // that saveTags reads.
                    int index = Integer.valueOf(view.getTag().toString());
                    if (checksArray[index]) {
                        view.setBackgroundResource(R.drawable.bg_tag_gray);
                    } else {
                        view.setBackgroundResource(R.drawable.bg_tag_select);
                    }

                    checksArray[index] = !checksArray[index];
                }
            });
        }
    }
}
