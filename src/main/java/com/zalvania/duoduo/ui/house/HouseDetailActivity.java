/*
 * Shows one house listing. initViews reads the "houseId" extra and requests the detail from the
 * server, and the response callback fills the text views, the photo banner and wrapped rows of
 * coloured tags. The parsed HouseDetailBean is kept in detail, which the call button reads, so
 * dialing does nothing until a successful response has arrived. The house-type row opens
 * HouseTypeListActivity with the same houseId. Clicks reach onClick through
 * HouseDetailActivity_ViewBinding, which wires the back button, the house-type row and the call
 * button.
 */
package com.zalvania.duoduo.ui.house;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.AdBanner;
import com.zalvania.duoduo.bean.HouseDetailBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.squareup.picasso.Picasso;
import com.stx.xhb.xbanner.XBanner;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class HouseDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_communityName)
    TextView tv_communityName;
    @BindView(R.id.tv_roadname)
    TextView tv_roadname;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_apary)
    TextView tv_apary;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_elseinfo)
    TextView tv_elseinfo;
    @BindView(R.id.tv_houseid)
    TextView tv_houseid;
    @BindView(R.id.liner_taglist)
    LinearLayout liner_taglist;
    /**
     * Looked up by id in initViews rather than bound, so the binding class neither sets nor clears
     * it.
     */
    XBanner mXBanner;
    HouseDetailBean detail;
    private String houseId;

    @Override
    public int getLayout() {
        return R.layout.layout_housedetail;
    }

    @Override
    public void initViews() {
        tvTitle.setText("详情");
        iv_back.setVisibility(View.VISIBLE);
        // houseId must be set before getHouseDetail runs, because that call appends it to the
        // request URL.
        houseId = getIntent().getStringExtra("houseId");
        mXBanner = findViewById(R.id.xbanner);
        getHouseDetail();

    }

    /**
     * 进行标签的动态添加并且实现换行
     *
     * @param liner             进行标签添加的线性布局
     * @param tags              需要添加的标签的内容
     * @param stoppingPosition  每行的字数上限
     */
    public void createtag(final LinearLayout liner, final String[] tags, int stoppingPosition) {
        //线性布局的参数
        LinearLayout.LayoutParams mLinearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding here are in pixels, while setTextSize(14) is in sp, so tag text
        // follows the font-size setting but the spacing does not.
        mLinearParams.setMargins(0, 8, 0, 0);//左 上 右 下

        Random random = new Random();

        //动态的线性布局
        LinearLayout dynaLinear = null;
        //每行的字（汉字和空格）数量
        int wordCountPerRow = 0;

        for (int i = 0; i < tags.length; i++) {

            wordCountPerRow += tags[i].length();//增加字（汉字和空格）数量

            // A row breaks before the tag that brings the running count to stoppingPosition or
            // more, and that tag's own length becomes the new count. Example with a budget of 8
            // and tags of 3, 3 and 4 characters: the count goes 3, then 6, then 10, so the third
            // tag starts row two with a count of 4.
            if (wordCountPerRow >= stoppingPosition || i == 0) { //超出一行时换行

                if (i > 0)
                    wordCountPerRow = tags[i].length();//重置为新的数值
                // i == 0 always opens a row, so dynaLinear is set before the first addView. A new
                // LinearLayout is horizontal by default, so the tags in a row sit side by side.
                dynaLinear = new LinearLayout(this);
                dynaLinear.setLayoutParams(mLinearParams);
                // Rows are only appended and never cleared, so a second call adds to the rows that
                // are already there.
                liner.addView(dynaLinear);
            }

            int dynamicNumber = 5;

            // nextInt(5) returns 0 to 4, and each value has a branch below, so every tag gets one
            // of five background and text colour pairs, picked independently for each tag.
            int colour = random.nextInt(dynamicNumber);

            //创建标签界面
            TextView textView = new TextView(this);
            //进行标签内容的填充
            textView.setText(tags[i]);
            //字体大小
            textView.setTextSize(14);
            textView.setPadding(8, 4, 8, 4);
            LinearLayout.LayoutParams viewlinear = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            viewlinear.rightMargin = 8;
            textView.setLayoutParams(viewlinear);

            if (colour == 0) {
                textView.setBackgroundResource(R.drawable.bg_tag1);
                textView.setTextColor(getResources().getColor(R.color.color_tag1));
            } else if (colour == 1) {
                textView.setBackgroundResource(R.drawable.bg_tag2);
                textView.setTextColor(getResources().getColor(R.color.color_tag2));
            } else if (colour == 2) {
                textView.setBackgroundResource(R.drawable.bg_tag3);
                textView.setTextColor(getResources().getColor(R.color.color_tag3));
            } else if (colour == 3) {
                textView.setBackgroundResource(R.drawable.bg_tag4);
                textView.setTextColor(getResources().getColor(R.color.color_tag4));
            } else if (colour == 4) {
                textView.setBackgroundResource(R.drawable.bg_tag5);
                textView.setTextColor(getResources().getColor(R.color.color_tag5));
            }
            //TextView 添加到 动态线性布局中
            dynaLinear.addView(textView);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.liner_housetype,R.id.btn_call})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.liner_housetype:
                // Uses the houseId from the intent rather than detail, so this works before the
                // detail has loaded.
                startActivity(new Intent(this, HouseTypeListActivity.class).putExtra("houseId", houseId));
                break;
            case R.id.btn_call: //拨打电话
                // Nothing to dial until the detail has loaded. DIAL only opens the dialer with the
                // number filled in; the user still places the call.
                if (detail == null) {
                    break;
                }
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                // 将电话号码写入Intent
                phoneIntent.setData(Uri.parse("tel:" + detail.userPhone));
                startActivity(phoneIntent);
                break;
        }
    }

    private void getHouseDetail() {
        HashMap<String, String> params = new HashMap<>();
        showProgress();
        // The id goes into the URL path and the parameter map stays empty. The progress indicator
        // is hidden first in the callback, whatever the code.
        Http.getOrigin(UrlsNew.houseDetail + houseId, params, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String response) throws Exception {
                hideProgress();
                // For any other code only msg is shown, and detail keeps its earlier value.
                if (code == 200) {
                    JSONObject obj = new JSONObject(response);
                    // The bean comes from the "rows" field of the response, not from its top
                    // level.
                    detail = JSON.parseObject(obj.getString("rows"), HouseDetailBean.class);
                    setBanner(detail.photos);

                    tv_roadname.setText(detail.roadName);
                    tv_communityName.setText(detail.communityName);
                    tv_elseinfo.setText(detail.elseInfo);
                    String unit = "万元";
                    // houseType 2 shows the price in 元/月. Any other value, or null, uses 万元.
                    // Example: minPrice 80, maxPrice 120 and houseType 1 give "80-120万元".
                    if (detail.houseType != null && detail.houseType == 2)
                        unit = "元/月";
                    tv_price.setText(detail.minPrice + "-" + detail.maxPrice + unit);
                    // Only the number range is wrapped in the green font tag, so the unit after it
                    // keeps the view's own colour.
                    tv_area.setText(Html.fromHtml("<font color='#009944'>" + detail.minArea + "-" + detail.maxArea + "</font>㎡"));
                    tv_apary.setText(Html.fromHtml("<font color='#009944'>" + detail.aparyCount + "</font>种"));
                    tv_floor.setText(Html.fromHtml("<font color='#009944'>" + detail.floorTotal + "</font>层"));
                    tv_time.setText(detail.startTime);
                    tv_houseid.setText(detail.houseId);

                    if(detail.tags!=null)
                    {
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        float density = dm.density;     // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
                        // Row budget: the screen width in dp, less 20, divided by 18 with integer
                        // division. A 1080-pixel screen at density 3.0 is 360 dp, so 340 / 18 = 18
                        // characters per row.
                        int screenWidth = (int) (dm.widthPixels / density);  // 屏幕宽度(dp)
                        int width=screenWidth-20;
                        int fen=width/18;

                        // The tags arrive as one comma-separated string and are not trimmed, so
                        // any spaces count toward a row's length.
                        String[] tags = detail.tags.split(",");
                        createtag(liner_taglist,tags,fen);
                    }

                } else
                    showToast(msg);
            }
        });
    }

    /**
     * The adapter fills each page's ImageView from the model's url and falls back to the launcher
     * icon when the url is empty or fails to load. Page clicks are accepted and ignored.
     */
    private void setBanner(List<AdBanner> list) {
        mXBanner.setData(list, null);
        mXBanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AdBanner ad = (AdBanner) model;
                if (!TextUtils.isEmpty(ad.url)) {
                    Picasso.with(HouseDetailActivity.this).load(ad.url)
                            .error(R.mipmap.ic_launcher).into(imageView);
                } else
                    imageView.setImageResource(R.mipmap.ic_launcher);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
            }
        });
    }
}
