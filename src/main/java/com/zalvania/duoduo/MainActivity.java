/*
 * Runs the main screen, a bottom bar of five tabs over a fragment container. A tap reaches onNav,
 * which maps the tapped container to an index from 0 to 4. setNavigator then marks that tab's icon
 * and label as selected and asks the FragmentNavigator to show the fragment at that index.
 * onCreate builds the navigator before the first setNavigator call, since setNavigator uses it. It
 * also refreshes the stored user from the server when a login is cached, and on Android M and
 * later calls MobileInfoUtils.jumpStartInterface once, remembered by the "FIRST" preference.
 */
package com.zalvania.duoduo;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.fragmentnavigator.FragmentNavigator;
import com.zalvania.duoduo.adapter.MainFragmentAdapter;
import com.zalvania.duoduo.bean.UserBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.util.MobileInfoUtils;
import com.zalvania.duoduo.util.Preference;

import cz.msebera.android.httpclient.util.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends BaseActivity {
    @BindView(R.id.iv_menu_home)
    ImageView iv_menu_home;
    @BindView(R.id.iv_menu_buy)
    ImageView iv_menu_buy;
    @BindView(R.id.iv_menu_house)
    ImageView iv_menu_house;
    @BindView(R.id.iv_menu_find)
    ImageView iv_menu_find;
    @BindView(R.id.iv_menu_mine)
    ImageView iv_menu_mine;

    @BindView(R.id.tv_menu_home)
    TextView tv_menu_home;
    @BindView(R.id.tv_menu_buy)
    TextView tv_menu_buy;
    @BindView(R.id.tv_menu_house)
    TextView tv_menu_house;
    @BindView(R.id.tv_menu_find)
    TextView tv_menu_find;
    @BindView(R.id.tv_menu_mine)
    TextView tv_menu_mine;

    /**
     * Swaps fragments inside R.id.realcontent; it is created in onCreate, and every setNavigator
     * call depends on it.
     */
    private FragmentNavigator mNavigator;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long mExitTime;

    @BindView(R.id.bottom)
    LinearLayout bottom;
    private String dateCurrent = "";
    private String dateSave = "";
    /**
     * Index of the tab currently shown, from 0 to 4; onNav compares against it to skip switching
     * to the tab already open.
     */
    private int currentIndex = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigator = new FragmentNavigator(getSupportFragmentManager(), new MainFragmentAdapter(), R.id.realcontent);
        // The default position is set before mNavigator.onCreate, so the navigator starts from tab
        // 0.
        mNavigator.setDefaultPosition(currentIndex);
        mNavigator.onCreate(savedInstanceState);
        // currentIndex is reset to 0, so the highlight set by setNavigator below matches the
        // default fragment.
        currentIndex = 0;
        setNavigator();
        // isLogin re-reads the cached user from preferences, so the server is asked for fresh
        // details only when a user is stored.
        if (MyApplication.isLogin()) {
            getInformation();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An empty "FIRST" value means the flag was never saved; saving "First" right after
            // the call keeps the call from repeating on later launches.
            if (TextUtils.isEmpty(Preference.get(this, "FIRST"))) {
                MobileInfoUtils.jumpStartInterface(this);
                Preference.save(this, "FIRST", "First");
            }
        }
    }

    /**
     * Shows progress and requests findUserInfo with no parameters. The progress is hidden for any
     * returned code. Only code 200 is parsed: the "rows" field of the JSON in info becomes a
     * UserBean, which is kept both in preferences and in the static field.
     */
    private void getInformation() {
        showProgress();
        Http.getOrigin(UrlsNew.findUserInfo, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String info) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject object = JSON.parseObject(info);
                    UserBean userBean = JSON.parseObject(object.getString("rows"), UserBean.class);
                    // A null result leaves the previously cached user untouched.
                    if (userBean != null) {
                        MyApplication.getInstance().saveUserBean(userBean);
                        MyApplication.userBean = userBean;
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_menu_home_1, R.id.ll_menu_home_2, R.id.ll_menu_home_3, R.id.ll_menu_home_4, R.id.ll_menu_home_5})
    public void onNav(View v) {
        // An id not in the list keeps index 0, so it selects the first tab.
        int index = 0;
        switch (v.getId()) {
            case R.id.ll_menu_home_1:
                index = 0;
                break;
            case R.id.ll_menu_home_2:
                index = 1;
                break;
            case R.id.ll_menu_home_3:
                index = 2;
                break;
            case R.id.ll_menu_home_4:
                index = 3;
                break;
            case R.id.ll_menu_home_5:
                index = 4;
                break;
            default:
                break;
        }
        // Tapping the tab already open does nothing; for example, with tab 2 open, ll_menu_home_3
        // gives index 2, which equals currentIndex, so nothing is redrawn.
        if (currentIndex != index) {
            this.currentIndex = index;
            setNavigator();
        }
    }

    /**
     * All ten views are cleared first, so that after a switch only the chosen icon and label pair
     * stays selected. An index outside 0 to 4 leaves every view unselected but is still passed to
     * showFragment.
     */
    private void setNavigator() {
        iv_menu_home.setSelected(false);
        iv_menu_buy.setSelected(false);
        iv_menu_house.setSelected(false);
        iv_menu_find.setSelected(false);
        iv_menu_mine.setSelected(false);

        tv_menu_home.setSelected(false);
        tv_menu_buy.setSelected(false);
        tv_menu_house.setSelected(false);
        tv_menu_find.setSelected(false);
        tv_menu_mine.setSelected(false);

        switch (currentIndex) {
            case 0:
                iv_menu_home.setSelected(true);
                tv_menu_home.setSelected(true);
                break;
            case 1:
                iv_menu_buy.setSelected(true);
                tv_menu_buy.setSelected(true);
                break;
            case 2:
                iv_menu_house.setSelected(true);
                tv_menu_house.setSelected(true);
                break;
            case 3:
                iv_menu_find.setSelected(true);
                tv_menu_find.setSelected(true);
                break;
            case 4:
                iv_menu_mine.setSelected(true);
                tv_menu_mine.setSelected(true);
                break;
            default:
                break;
        }
        mNavigator.showFragment(currentIndex);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is counted, so one physical press, which is a down followed by an up,
        // counts once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: with mExitTime at 0, a press at 10000 ms gives 10000 > 2000, so the toast
            // shows and 10000 is stored; a press at 11500 ms gives 1500, so the app exits.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次返回退出!", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after finish, which also drops the static
                // state held in MyApplication.
                System.exit(0);
            }
            // The back key never reaches super, so the default back action never runs; the screen
            // closes only through the branch above.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onResume() {
        super.onResume();
        getTodayDate();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fills dateCurrent with today's date as zero-padded year-month-day and dateSave with the
     * "DATE" preference; both fields are overwritten on every resume.
     */
    private void getTodayDate() {
        dateCurrent = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        dateSave = Preference.get(this, "DATE");
        if (dateCurrent != null & dateSave != null) {
            if (dateCurrent.equals(dateSave)) {
                return;
            }
        }
    }

    private void findLoginLog() {
    }


    private void httpUserInfo() {
    }

}
