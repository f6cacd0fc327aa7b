/*
 * Shows the user's cart as a two-level list whose groups stay expanded, with a footer of
 * recommended products laid out two per row. The cart is fetched from the server on every
 * onResume; the "rows" array of the response is parsed and handed to ShoppingCarAdapter. The
 * adapter reports deletions and quantity changes back through listeners, which call the server,
 * and a successful delete refetches the whole cart. Recommended products are fetched once, in
 * initViews. The bound view fields are filled by CartActivity_ViewBinding.
 */
package com.zalvania.duoduo.ui.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.adapter.ShoppingCarAdapter;
import com.zalvania.duoduo.bean.CartBean;
import com.zalvania.duoduo.bean.HomeDataBean;
import com.zalvania.duoduo.http.Http;
import com.zalvania.duoduo.http.HttpListener;
import com.zalvania.duoduo.http.UrlsNew;
import com.zalvania.duoduo.ui.BaseActivity;
import com.zalvania.duoduo.widget.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CartActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.elv_shopping_car)
    ExpandableListView elvShoppingCar;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.iv_no_contant)
    ImageView ivNoContant;
    @BindView(R.id.rl_no_contant)
    RelativeLayout rlNoContant;
    private String TAG = "CartActivity";
    ShoppingCarAdapter shoppingCarAdapter;
    List<CartBean> datas;

    @Override
    public int getLayout() {
        return R.layout.activity_cart;
    }

    /**
     * Only the back arrow is routed here, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In the shown code the cart list is loaded only here and after a successful delete, so
        // returning to this screen always shows fresh server data.
        getDataList();
    }

    @Override
    public void initViews() {
        tvTitle.setText("购物车");
        iv_back.setVisibility(View.VISIBLE);
        // The select-all row starts hidden.
        llSelectAll.setVisibility(View.GONE);
        // 设置适配器
        shoppingCarAdapter = new ShoppingCarAdapter(this, llSelectAll, ivSelectAll, btnOrder, btnDelete, rlTotalPrice, tvTotalPrice);
        // The adapter receives the select-all row, its icon, both buttons and the total views so
        // that it can update them itself as items change.
        elvShoppingCar.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String id) {
                initDelete(id);
            }
        });
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String id, int num) {
                // The new quantity goes to the server as the "type" parameter in string form,
                // together with the cart id. A 200 reply leaves the screen as it is, and any other
                // code only shows the server message.
                Map map = new HashMap();
                map.put("type", num + "");
                map.put("cartId", id);
                showProgress();
                Http.getOrigin(UrlsNew.updateCartNum, map, new HttpListener() {
                    @Override
                    public void onReturn(int code, String msg, String data) throws Exception {
                        hideProgress();
                        if (code == 200) {
                        } else {
                            showToast(msg);
                        }
                    }
                });
            }
        });
        // The "rows" array of the response JSON is parsed into HomeDataBean objects that become
        // the recommendation footer.
        Http.getOrigin(UrlsNew.getCartProductList, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    List<HomeDataBean> list = JSON.parseArray(jsonObject.getString("rows"), HomeDataBean.class);
                    getCartProduct(list);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * 推荐商品
     */
    private void getCartProduct(final List<HomeDataBean> products) {
        // Builds one vertical container holding a heading and one inflated item_product row per
        // pair of products, and then attaches it below the list.
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.setMargins(0,30,0,10);
        TextView textView = new TextView(this);
        ll.addView(textView);
        textView.setText("推荐商品");
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setLayoutParams(llParams);
        // The row count is the product count divided by two, rounded up. For example, 5 products
        // give 2 + 1 = 3 rows, and 4 products give 2 rows.
        int num = (products.size() / 2);
        if (products.size() % 2 == 1) {
            num = products.size() / 2 + 1;
        }
        for (int i = 0; i < num; i++) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.item_product, null);
            rootView.findViewById(R.id.linerLeft).setVisibility(View.VISIBLE);
            // Row i shows product 2i on the left and, when it exists, product 2i+1 on the right.
            HomeDataBean listBean = products.get(i * 2);
            // The product id is stored as the view's tag so that the click handler can read it
            // back when it opens the detail page.
            rootView.findViewById(R.id.linerLeft).setTag(listBean.productId);
            ((TextView) rootView.findViewById(R.id.tv_productname1)).setText(listBean.productName);
            ((TextView) rootView.findViewById(R.id.tv_price1)).setText("￥" + listBean.price);
            RoundImageView img_product1 = rootView.findViewById(R.id.img_product1);
            // 填充控件
            if (!TextUtils.isEmpty(listBean.productLogo)) {
                // Glide loads the logo using the app's product image options. TextUtils.isEmpty
                // also treats a null logo as empty, so a null logo shows the default drawable.
                Glide.with(this).load(listBean.productLogo).apply(MyApplication.MyProductOptions(img_product1)).into(img_product1);
            } else {
                img_product1.setImageResource(R.drawable.img_default);
            }
            // With an odd count, the last row has no right-hand product. For 5 products, row 2
            // gives i*2+1 = 5, which is not below 5, so the right cell is set INVISIBLE and keeps
            // its space in the row.
            if ((i * 2 + 1) < products.size()) {
                HomeDataBean listBean2 = products.get(i * 2 + 1);
                rootView.findViewById(R.id.linerRight).setTag(listBean2.productId);
                ((TextView) rootView.findViewById(R.id.tv_productname2)).setText(listBean2.productName);
                ((TextView) rootView.findViewById(R.id.tv_price2)).setText("￥" + listBean2.price);
                // 填充控件
                RoundImageView img_product2 = rootView.findViewById(R.id.img_product2);
                if (!TextUtils.isEmpty(listBean2.productLogo)) {
                    Glide.with(this).load(listBean2.productLogo).apply(MyApplication.MyProductOptions(img_product2)).into(img_product2);
                } else {
                    img_product2.setImageResource(R.drawable.img_default);
                }
                rootView.findViewById(R.id.linerRight).setVisibility(View.VISIBLE);
            } else {
                rootView.findViewById(R.id.linerRight).setVisibility(View.INVISIBLE);
            }
            // Both cells open ProductDetailActivity and pass the tapped cell's tag as "productId".
            rootView.findViewById(R.id.linerLeft).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(CartActivity.this, ProductDetailActivity.class).putExtra("productId", view.getTag().toString()));
                }
            });
            rootView.findViewById(R.id.linerRight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(CartActivity.this, ProductDetailActivity.class).putExtra("productId", view.getTag().toString()));
                }
            });

            ll.addView(rootView);
        }
        // The container is added as a footer of the expandable list, so the recommendations scroll
        // below the cart items.
        elvShoppingCar.addFooterView(ll);
    }

    /**
     * 商品列表
     */
    private void getDataList() {
        showProgress();
        // On code 200 the "rows" array is parsed into CartBean groups and passed to
        // initExpandableListViewData. Any other code only shows the server message.
        Http.getOrigin(UrlsNew.getCartList, null, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    JSONObject jsonObject = new JSONObject(data);
                    List<CartBean> list = JSON.parseArray(jsonObject.getString("rows"), CartBean.class);
                    initExpandableListViewData(list);
                } else {
                    showToast(msg);
                }
            }
        });
    }

    /**
     * Holds the empty-cart header currently attached to the list, or null. It is kept so that the
     * next reload can remove it before deciding again.
     */
    LinearLayout viewHeader;

    /**
     * 展示
     *
     * @param datas
     */
    private void initExpandableListViewData(List<CartBean> datas) {
        // Removing the old header first keeps at most one header attached, even though the cart
        // reloads on every resume and after each delete.
        if (viewHeader != null) {
            elvShoppingCar.removeHeaderView(viewHeader);
        }
        // An empty cart gets an item_cart_nodata header, and tapping it closes the screen. The
        // adapter still receives the empty list.
        if (datas.size() == 0) {
            viewHeader = (LinearLayout) View.inflate(this, R.layout.item_cart_nodata, null);
            viewHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            elvShoppingCar.addHeaderView(viewHeader);
        }
        //为列表填充数据
        shoppingCarAdapter.setData(datas);
        //把所有的组展开
        for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
            // Groups are expanded after setData, because the group count comes from the new data.
            elvShoppingCar.expandGroup(i);
        }
        //设置所有组不能关闭
        elvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the group click, so a user cannot collapse any group.
                return true;
            }
        });

        // Each load resets these views: the totals and the order button are shown and the delete
        // button is hidden, whatever state the adapter left them in.
        elvShoppingCar.setVisibility(View.VISIBLE);
        rl.setVisibility(View.VISIBLE);
        rlTotalPrice.setVisibility(View.VISIBLE);
        btnOrder.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }


    /**
     * 删除
     */
    private void initDelete(String id) {
        // Deletes one cart entry by id. On success the whole cart is refetched rather than removed
        // locally, so the groups and totals are rebuilt from server data.
        Map<String, String> map = new HashMap<>();
        map.put("cartId", id);
        showProgress();
        Http.getOrigin(UrlsNew.delCart, map, new HttpListener() {
            @Override
            public void onReturn(int code, String msg, String data) throws Exception {
                hideProgress();
                if (code == 200) {
                    getDataList();
                } else {
                    showToast(msg);
                }
            }
        });
    }

    private void showDeleteDialog(final List<CartBean> datas) {
    }

    @Override
    public void onClick(View view) {
    }
}
