/*
 * Form screen that creates or edits one house type (room, hall and toilet counts, area, price,
 * description) for a house and posts it to the saveType endpoint. initViews takes the house id and
 * category from the "detail" extra. A "houseType" extra then overrides them, prefills the form and
 * turns the save into an edit; the category also picks the price hint. onViewClicked sends the
 * save button to saveHouseType, which checks the required inputs, builds the request map from the
 * trimmed text and closes the screen once the server answers 200.
 */
package com.zalvania.duoduo.ui.house;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.HouseDetailBean;
import com.zalvania.duoduo.bean.HouseType;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class HouseTypeCreateActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.et_area)
    EditText et_area;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_houseDesc)
    EditText et_houseDesc;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_rooms)
    EditText et_rooms;
    @BindView(R.id.et_halls)
    EditText et_halls;
    @BindView(R.id.et_toilets)
    EditText et_toilets;

    /**
     * Empty means a new type. saveHouseType sends typeId only when it is non-empty, so only an edit
     * carries it.
     */
    String typeId = "";
    /**
     * House the type belongs to. Either intent extra can set it, and it is sent with every save
     * that passes validation.
     */
    String houseId = "";
    /**
     * Category code that picks the price hint in initViews. It stays 1 when neither extra is
     * present; a null taken from an extra skips the hint entirely.
     */
    Integer houseType = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_housetype_create;
    }

    @Override
    public void initViews() {
        tvTitle.setText("编辑房型");
        iv_back.setVisibility(View.VISIBLE);

        // Creation path: only the house id and category come from the house detail, and the input
        // fields stay empty.
        HouseDetailBean detail = (HouseDetailBean) getIntent().getSerializableExtra("detail");
        if (detail != null) {
            houseId = detail.houseId;
            houseType = detail.houseType;
        }

        // Edit path, read after detail so its house id and category win when both extras are
        // present. The local variable shadows the field, hence this.houseType below.
        HouseType houseType = (HouseType) getIntent().getSerializableExtra("houseType");
        if (houseType != null) {
            houseId = houseType.houseId;
            typeId = houseType.typeId;
            et_rooms.setText(houseType.numOfRooms);
            et_halls.setText(houseType.numOfHalls);
            et_toilets.setText(houseType.numOfToilets);
            et_area.setText(houseType.roomArea);
            et_price.setText(houseType.roomPrice);
            et_houseDesc.setText(houseType.houseDesc);
            this.houseType = houseType.houseType;
        }
        //房租  万元/套 其他元/月
        if(this.houseType!=null){
            // Cases 1 and 3 fall through to the same per-unit hint. For example, category 3 from
            // either extra gives 万元/套, while category 2 lands in default and gives 元/月.
            switch (this.houseType){
                case 1:
                case 3:
                    et_price.setHint("万元/套");
                    break;
                default:
                    et_price.setHint("元/月");
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick({R.id.iv_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                saveHouseType();
                break;
        }
    }

    /**
     * The checks run in field order and stop at the first blank input, so a tap shows at most one
     * toast. The description is optional and may be sent empty. Values go out as trimmed strings,
     * with no number parsing.
     */
    private void saveHouseType() {
        Map<String, String> map = new HashMap<>();

        if (et_rooms.getText().toString().trim().length() == 0) {
            showToast("请输入房间数！");
            return;
        }
        if (et_halls.getText().toString().trim().length() == 0) {
            showToast("请输入厅数！");
            return;
        }
        if (et_toilets.getText().toString().trim().length() == 0) {
            showToast("请输卫生间数！");
            return;
        }
        if (et_area.getText().toString().trim().length() == 0) {
            showToast("请输入面积！");
            return;
        }
        if (et_price.getText().toString().trim().length() == 0) {
            showToast("请输入价格！");
            return;
        }

        map.put("numOfRooms", et_rooms.getText().toString().trim());
        map.put("numOfHalls", et_halls.getText().toString().trim());
        map.put("numOfToilets", et_toilets.getText().toString().trim());
        map.put("roomArea", et_area.getText().toString().trim());
        map.put("roomPrice", et_price.getText().toString().trim());
        map.put("houseDesc", et_houseDesc.getText().toString().trim());
        map.put("houseId", houseId + "");
        if (typeId.length() > 0) {
            map.put("typeId", typeId + "");
        }

        // Progress is hidden in the callback for every code. On 200 the screen finishes, so a
        // calling list that reloads in onResume picks up the saved type.
        showProgress();
        Http.getOrigin(UrlsNew.saveType, map, new com.zalvania.duoduo.http.HttpListener() {
            @Override
            public void onReturn(int code, String msg, String json) throws Exception {
                hideProgress();
                if (code == 200) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast(msg);
                }
            }
        });
    }
}
