/*
 * Collects and validates the fields of one house listing, posts them to the save endpoint, then
 * opens HouseImgCreateActivity with the resulting detail. initViews reads houseType and houseId
 * from the launching intent and requests the road list. onResume then reloads an existing listing
 * through getDetail whenever houseId is non-empty, filling the form and reapplying the layout for
 * the loaded type. The road and community pickers share the selection indexes and list arrays with
 * getRoad, whose responses replace those arrays asynchronously, so each picker shows whatever list
 * arrived last. The detail field links loading, saving and the next screen.
 */
package com.zalvania.duoduo.ui.house;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseDetailBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建房源页
 */
public class HouseInfoCreateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_buildingName)
    EditText et_buildingName;
    @BindView(R.id.tv_roadname)
    TextView tv_roadname;
    @BindView(R.id.tv_communityname)
    TextView tv_communityname;
    @BindView(R.id.et_alias)
    EditText et_alias;
    @BindView(R.id.et_floortotal)
    EditText et_floortotal;
    @BindView(R.id.et_floorlist)
    EditText et_floorlist;
    @BindView(R.id.et_addressDetail)
    EditText et_addressDetail;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.et_start)
    EditText et_start;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_elseinfo)
    EditText et_elseinfo;
    @BindView(R.id.et_roomlist)
    EditText et_roomlist;
    @BindView(R.id.liner_roomlist)
    LinearLayout liner_roomlist;
    @BindView(R.id.liner_price)
    LinearLayout liner_price;
    @BindView(R.id.liner_start)
    LinearLayout liner_start;
    @BindView(R.id.liner_state)
    LinearLayout liner_state;
    @BindView(R.id.liner_buildingName)
    LinearLayout liner_buildingName;
    @BindView(R.id.liner_floortotal)
    LinearLayout liner_floortotal;

    /**
     * Index into itemsState of the last row tapped in the state dialog; it starts at 0, so
     * confirming without tapping writes the first state.
     */
    int selectState = 0;
    String[] itemsState = {"在售", "已售"};

    /**
     * Set to an empty string in initViews when the intent has no id; empty means create mode, and
     * getDetail then skips its request.
     */
    String houseId = "";//编辑使用的房源id
    /**
     * Last road row tapped. It persists between dialogs because the list opens with nothing
     * checked, so confirming without a tap reuses the previous row, or row 0 the first time.
     */
    int selectRoad = 0;
    /**
     * Starts empty and is replaced by the getRoad(null) response; until that arrives the road
     * dialog has no rows and the confirm guard does nothing.
     */
    String[] roadList = new String[0];
    /**
     * Reset to 0 whenever a different road is confirmed, because the community list then belongs
     * to the new road.
     */
    int selectCommunity = 0;
    /**
     * Filled by getRoad(name) after a road is confirmed; empty until then.
     */
    String[] communityList = new String[0];

    /**
     * Defaults to 1 unless the intent or a loaded detail sets it. saveHouse treats any value other
     * than 1 as a room-list listing.
     */
    int houseType = 1;//房源类型

    @Override
    public int getLayout() {
        return R.layout.activity_house_create;
    }

    /**
     * Null in create mode until the first successful save builds it from the returned id; set from
     * the server in edit mode. saveHouse sends its houseId and forwards it to the image screen.
     */
    HouseDetailBean detail;

    @Override
    public void initViews() {
        tvTitle.setText("整栋委托");
        iv_back.setVisibility(View.VISIBLE);
        // A missing extra falls back to the whole-building layout.
        houseType = getIntent().getIntExtra("houseType", 1);
        houseId = getIntent().getStringExtra("houseId");
        houseId = houseId == null ? "" : houseId;
        initHouseType();

        MyApplication.getInstance().addCreateHouseActivity(this);

        // Requests road names only; communities are fetched once a road is confirmed.
        getRoad(null);
    }

    /**
     * Type 1 shows whole-building fields and hides the room list. Types 2 and 3 do the reverse.
     * saveHouse validates and sends the same split.
     */
    private void initHouseType() {
        // Values other than 1, 2 or 3 leave every section at its layout default and keep the title
        // set in initViews.
        if (houseType == 1) {
            tvTitle.setText("整栋委托");
            liner_floortotal.setVisibility(View.VISIBLE);
            liner_price.setVisibility(View.VISIBLE);
            liner_start.setVisibility(View.VISIBLE);
            liner_state.setVisibility(View.VISIBLE);
            liner_buildingName.setVisibility(View.VISIBLE);
            liner_roomlist.setVisibility(View.GONE);
        } else if (houseType == 2) {
            tvTitle.setText("出租房");
            liner_floortotal.setVisibility(View.GONE);
            liner_price.setVisibility(View.GONE);
            liner_start.setVisibility(View.GONE);
            liner_state.setVisibility(View.GONE);
            liner_buildingName.setVisibility(View.GONE);
            liner_roomlist.setVisibility(View.VISIBLE);
        } else if (houseType == 3) {
            tvTitle.setText("二手房");
            liner_floortotal.setVisibility(View.GONE);
            liner_price.setVisibility(View.GONE);
            liner_start.setVisibility(View.GONE);
            liner_state.setVisibility(View.GONE);
            liner_buildingName.setVisibility(View.GONE);
            liner_roomlist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after initViews and each return from the image
        // screen, so an edited listing is re-read and the form refilled from the server.
        getDetail();
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.tv_state, R.id.tv_roadname, R.id.tv_communityname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                saveHouse();
                break;
            case R.id.tv_state:
                // Tapping a row only records the index; the text changes when the positive button
                // runs, and cancel keeps the old text.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setTitle("售卖状态");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_state.setText(itemsState[selectState]);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.setSingleChoiceItems(itemsState, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only non-negative row indices are stored.
                        if (which >= 0) {
                            selectState = which;
                        }
                    }
                });
                builder.create().show();
                break;

            case R.id.tv_roadname:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setIcon(R.mipmap.ic_launcher);
                builder2.setTitle("路段");
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards an empty roadList, as before the road request returns: with
                        // length 0, index 0 fails the test and nothing changes.
                        if (selectRoad < roadList.length) {
                            // A different road drops the community picked for the old one.
                            if (!roadList[selectRoad].equals(tv_roadname.getText().toString())) {
                                tv_communityname.setText("");
                                selectCommunity = 0;
                            }
                            // Example: with roads {A, B} and A shown, tapping B sets selectRoad to
                            // 1; confirming clears the community, shows B and requests B's
                            // communities.
                            tv_roadname.setText(roadList[selectRoad]);
                            // The same endpoint with a name returns that road's communities.
                            getRoad(roadList[selectRoad]);
                        }
                    }
                });

                builder2.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder2.setSingleChoiceItems(roadList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= 0) {
                            selectRoad = which;
                        }
                    }
                });
                builder2.create().show();
                break;
            case R.id.tv_communityname:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setIcon(R.mipmap.ic_launcher);
                builder3.setTitle("小区");
                builder3.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Before the community list arrives its length is 0, so confirming changes
                        // nothing.
                        if (selectCommunity < communityList.length) {
                            tv_communityname.setText(communityList[selectCommunity]);
                        }
                    }
                });

                builder3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder3.setSingleChoiceItems(communityList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which >= 0) {
                            selectCommunity = which;
                        }
                    }
                });
                builder3.create().show();
                break;
        }
    }

    /**
     * Fields are checked in screen order. The first empty one (after trimming, so spaces alone
     * count as empty) shows a toast and stops before any request. The map is sent only after all
     * checks pass.
     */
    private void saveHouse() {
        Map<String, String> map = new HashMap<>();
        // Present once a listing exists, from getDetail or an earlier save; omitted on the first
        // create.
        if (detail != null && detail.houseId != null) {
            map.put("houseId", detail.houseId + "");
        }

        if (tv_roadname.getText().toString().trim().length() == 0) {
            showToast("请选择街道！");
            return;
        }
        if (tv_communityname.getText().toString().trim().length() == 0) {
            showToast("请选择小区！");
            return;
        }
        if (et_alias.getText().toString().trim().length() == 0) {
            showToast("请输入楼号！");
            return;
        }
        // Type 1 requires floor total and price; every other type requires the room list instead,
        // matching the sections initHouseType shows.
        if (houseType == 1) {
            if (et_floortotal.getText().toString().trim().length() == 0) {
                showToast("请输入总楼层数！");
                return;
            }
            if (et_price.getText().toString().trim().length() == 0) {
                showToast("请输入参考价格！");
                return;
            }
        } else {
            if (et_roomlist.getText().toString().trim().length() == 0) {
                showToast("请输入房间号");
                return;
            }
        }
        if (et_addressDetail.getText().toString().trim().length() == 0) {
            showToast("请输入详细地址！");
            return;
        }
        // Optional fields such as floorList and elseInfo are sent even when empty.
        map.put("roadName", tv_roadname.getText().toString().trim());
        map.put("communityName", tv_communityname.getText().toString().trim());
        map.put("alias", et_alias.getText().toString().trim());
        map.put("floorList", et_floorlist.getText().toString().trim());
        map.put("addressDetail", et_addressDetail.getText().toString().trim());
        map.put("elseInfo", et_elseinfo.getText().toString().trim());

        // Fields of the other type are not sent, even if a loaded detail filled them.
        if (houseType == 1) {
            map.put("floorTotal", et_floortotal.getText().toString().trim());
            map.put("buildingName", et_buildingName.getText().toString().trim());
            map.put("state", tv_state.getText().toString().trim());
            map.put("start", et_start.getText().toString().trim());
            map.put("price", et_price.getText().toString().trim());
        } else {
            map.put("roomList", et_roomlist.getText().toString().trim());
        }
        map.put("houseType", houseType + "");

        // The callback hides the progress indicator first, whatever the result code.
        showProgress();
        Http.getOrigin(UrlsNew.saveHouse, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("保存成功");
                    // On the first save the response's rows value becomes the id. An existing
                    // detail keeps its id, so later saves send it as houseId.
                    if (detail == null) {
                        detail = new HouseDetailBean();
                        detail.houseId = JSONObject.parseObject(data).getString("rows");
                        detail.houseType = houseType;
                    }
                    // Each success opens the image step with the current detail; this screen is
                    // not finished, so returning resumes it.
                    Intent intent = new Intent();
                    intent.setClass(HouseInfoCreateActivity.this, HouseImgCreateActivity.class);
                    intent.putExtra("detail", detail);
                    startActivity(intent);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 获取房源详情并填充表单
     */
    private void getDetail() {
        // houseId is never null here because initViews maps null to an empty string.
        if (houseId.equalsIgnoreCase("")) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        showProgress();
        Http.getOrigin(UrlsNew.partnersDetail + houseId, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    // The rows value is itself a JSON object string, parsed a second time into
                    // HouseDetailBean.
                    detail = JSON.parseObject(JSON.parseObject(data).getString("rows"), HouseDetailBean.class);
                    tv_roadname.setText(detail.roadName);
                    tv_communityname.setText(detail.communityName);
                    et_alias.setText(detail.alias);
                    et_floortotal.setText(detail.floorTotal);
                    et_floorlist.setText(detail.floorList);
                    et_addressDetail.setText(detail.addressDetail);
                    et_buildingName.setText(detail.buildingName);
                    tv_state.setText(detail.state);
                    et_start.setText(detail.start);
                    et_price.setText(detail.price);
                    et_elseinfo.setText(detail.elseInfo);
                    et_roomlist.setText(detail.roomList);

                    // The loaded type overrides the intent's, and initHouseType runs again so the
                    // visible sections match the stored listing.
                    houseType=detail.houseType;
                    initHouseType();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 获取路段列表；传入路段名时获取该路段下的小区列表
     */
    private void getRoad(String name) {
        Map<String, String> map = new HashMap<>();
        // Without a name the endpoint is asked for roads; with one, for that road's communities.
        // The callback picks the target array by the same null test.
        if (name != null) {
            map.put("name", name);
        }
        Http.getOrigin(UrlsNew.reodList, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                // rows is parsed as a JSON array of strings. A road response replaces roadList and
                // a community response replaces communityList, leaving the other array untouched.
                if (code == 200) {
                    if (name == null) {
                        List<String> list = JSON.parseArray(JSON.parseObject(data).getString("rows"), String.class);
                        roadList = list.toArray(new String[0]);
                    } else {
                        List<String> list = JSON.parseArray(JSON.parseObject(data).getString("rows"), String.class);
                        communityList = list.toArray(new String[0]);
                    }
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
