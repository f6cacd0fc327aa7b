/*
 * Drives the product editor screen under Robolectric. The tests add a product and meet each
 * validation message in turn, confirm the class dialog when there are no classes, edit product 101
 * and remove a server photo and its video, and move it off shelf, back on shelf and into deletion.
 * The helpers all act on the page field, so each test sets it through open or edit before using
 * them. Results are checked by reading the backend's store through server.store().
 */
package com.zalvania.duoduo.ui.mine.myshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvania.duoduo.MyApplication;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.ui.mine.OrderTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyProductCreateActivityTest extends OrderTestBase {
    /**
     * A real PNG on disk, used as the logo; the add test expects the saved logo URL to contain
     * /files/u.
     */
    private static final File RED = new File("stubs/java/backend/files/red.png");
    private MyProductCreateActivity page;

    /**
     * Each validation step is one save call that waits for that exact toast, so the save calls
     * must follow the order in which the screen checks its fields.
     */
    private void save(String toast) {
        click(page, R.id.btn_save);
        waitForToast(toast);
    }

    private void type(int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the grid's "+" and picks the first picture in the photo picker. */
    private void pickPhoto(int gridId) {
        LinearLayout grid = page.findViewById(gridId);
        // The "+" tile is taken as the last child of the grid's last row, which holds only while
        // the add tile stays at the end.
        LinearLayout row = (LinearLayout) grid.getChildAt(grid.getChildCount() - 1);
        row.getChildAt(row.getChildCount() - 1).performClick();
        Activity picker = openNext();
        // Index 0 selects the first picture the picker lists, which in the add test is the a.png
        // copied into the public Pictures folder; the button then confirms the choice.
        find(picker.getWindow().getDecorView(), GridView.class).performItemClick(null, 0, 0);
        find(picker.getWindow().getDecorView(), Button.class).performClick();
        returnTo(page, picker);
    }

    private MyProductCreateActivity edit(String productId) {
        page = open(MyProductCreateActivity.class,
                new Intent(MyApplication.getContext(), MyProductCreateActivity.class).putExtra("productId", productId));
        // The wait matches product 101's name, so this helper suits only that product.
        waitFor(() -> text(R.id.et_productname).equals("红富士苹果 5斤"));
        return page;
    }

    @Test
    public void addingChecksEachFieldThenSavesTheProductWithItsPicturesAndVideo() throws Exception {
        signIn(SELLER);
        // One picture is copied into the public Pictures folder so that pickPhoto has something to
        // select.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(RED.toPath(), new File(pictures, "a.png").toPath());
        page = open(MyProductCreateActivity.class);
        assertTrue(shows(page, "添加商品"));
        // Saving must wait for the classes and the parent rate, because the 10.00 commission
        // asserted below comes from parentRate 10.
        waitFor(() -> page.itemsClass != null && page.parentRate == 10);
        save("请输入商品名称！");
        type(R.id.et_productname, "草莓 1斤");
        save("请选择商品分类！");
        click(page, R.id.tv_productclass);
        AlertDialog classes = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(3, classes.getListView().getCount());
        classes.getListView().performItemClick(null, 0, 0);
        classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.tv_productclass).equals("水果生鲜"));
        save("请上传商品logo！");
        // The temp file is picked and then deleted, so the screen holds a logo path whose file is
        // gone and answers with the missing-logo message.
        File gone = File.createTempFile("logo", ".png");
        pickImage(page, R.id.iv_productlogo, gone);
        gone.delete();
        save("商品Logo不存在，重新选择！");
        pickImage(page, R.id.iv_productlogo, RED);
        save("请输入商品价格！");
        type(R.id.et_price, "100");
        // With price 100 and parentRate 10, the commission fills in as 10.00 and the purchase
        // price as 85.00. The service fee of 5.0 asserted below is what remains: 100 − 10 − 85.
        assertEquals("10.00", text(R.id.et_price_parent));
        assertEquals("85.00", text(R.id.et_price_shop));
        type(R.id.et_price_parent, "");
        save("请输入上级分佣！");
        type(R.id.et_price_parent, "10");
        type(R.id.et_price_shop, "");
        save("请输入进货价格！");
        type(R.id.et_price_shop, "95");
        // A purchase price of 95 plus the commission of 10 exceeds the price of 100, so the save
        // is refused; 85 passes.
        save("进货价格或分佣金额不正确");
        type(R.id.et_price_shop, "85");
        save("请输入库存！");
        type(R.id.editStock, "50");
        pickPhoto(R.id.snpl_banner_add_photos);
        pickPhoto(R.id.snpl_moment_add_photos);
        click(page, R.id.iv_video);
        File clip = File.createTempFile("clip", ".mp4");
        // Only the .mp4 name matters to the assertions below, so four bytes suffice.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        Intent choose = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("video/*", choose.getType());
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_delete_video).getVisibility());
        save("保存成功");
        assertTrue(page.isFinishing());
        // The new product is expected at index 6, appended after the products the store already
        // held.
        Store.Product p = server.store().products.get(6);
        assertEquals("草莓 1斤", p.productName);
        // Class id 1 is the first of the three dialog rows picked above.
        assertEquals(Arrays.asList(1L), p.productClassIds);
        assertEquals("100.0 10.0 5.0 50", p.price + " " + p.priceParent + " " + p.priceService + " " + p.stock);
        assertTrue(p.productLogo.contains("/files/u"));
        assertEquals(1, p.detailImgList.size());
        // The two banner entries are the picked photo and then the video, which keeps its .mp4
        // path as videopath.
        assertEquals(2, p.banner.size());
        assertTrue(p.banner.get(1).videopath.endsWith(".mp4"));
    }

    @Test
    public void withoutClassesToChooseConfirmingTheClassDialogPicksNone() {
        signIn(SELLER);
        server.store().productClasses.clear();
        page = open(MyProductCreateActivity.class);
        waitFor(() -> page.productClassList != null);
        click(page, R.id.tv_productclass);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("", text(R.id.tv_productclass));
    }

    @Test
    public void editingShowsTheProductAndRemovesAServerPhotoAndTheVideo() {
        signIn(SELLER);
        Store.Photo video = new Store.Photo();
        video.photoId = 900;
        video.imgpath = "http://www.house-app.example/app/files/red.png";
        video.videopath = "http://www.house-app.example/app/files/clip.mp4";
        // The added entry carries a video path, which is why the delete-video button shows once
        // the page loads.
        server.store().product(101).banner.add(video);
        edit("101");
        assertTrue(shows(page, "编辑商品") && shows(page, "水果生鲜"));
        assertEquals("39.90 4.00 33.90", text(R.id.et_price) + " " + text(R.id.et_price_parent) + " " + text(R.id.et_price_shop));
        LinearLayout banner = page.findViewById(R.id.snpl_banner_add_photos);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_delete_video).getVisibility());
        ((FrameLayout) ((LinearLayout) banner.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // The tap above hits the delete button of the first banner tile, which removes a server
        // photo.
        waitForToast("删除成功");
        click(page, R.id.iv_delete_video);
        waitFor(() -> page.findViewById(R.id.iv_delete_video).getVisibility() == View.GONE);
        // Only photo 502 should remain after the first tile and the video are removed, so product
        // 101 is expected to start with two photos besides the added video.
        assertEquals(1, server.store().product(101).banner.size());
        assertEquals(502, server.store().product(101).banner.get(0).photoId);
        type(R.id.et_productname, "红富士苹果 10斤");
        save("保存成功");
        assertEquals("红富士苹果 10斤", server.store().product(101).productName);
    }

    @Test
    public void shelfOffAndOnThenDeleteAfterConfirming() {
        signIn(SELLER);
        edit("101");
        click(page, R.id.btn_off);
        waitForToast("下架成功");
        // Status 0 is off shelf, 1 on shelf and 2 deleted; the deletion needs a confirm and
        // answers with the save toast.
        assertEquals(0, server.store().product(101).status);
        click(page, R.id.btn_on);
        waitForToast("上架成功");
        assertEquals(1, server.store().product(101).status);
        click(page, R.id.btn_delete);
        confirm();
        waitForToast("保存成功");
        assertTrue(page.isFinishing());
        assertEquals(2, server.store().product(101).status);
    }
}
