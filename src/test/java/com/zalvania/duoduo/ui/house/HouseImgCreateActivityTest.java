/*
 * Exercises the photo step of listing creation. Pictures are picked through the photo picker, and
 * the test waits for each upload to add a URL to the activity's list. It then reorders by
 * long-press and tap, removes and unticks photos in the grid and preview, and saves the order to
 * the server store. Each test opens the step with a HouseDetailBean extra for a house owned by the
 * logged-in user. The picker and preview are started from the request intent the step recorded,
 * and their result is handed back through receiveResult, so the step takes the same return path as
 * on a device.
 */
package com.zalvania.duoduo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.zalvania.duoduo.AppTestBase;
import com.zalvania.duoduo.R;
import com.zalvania.duoduo.bean.AdBanner;
import com.zalvania.duoduo.bean.HouseDetailBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HouseImgCreateActivityTest extends AppTestBase {
    /**
     * Prefix shared by the photo URLs seeded into the bean and the store, so that saved entries
     * can be compared as plain strings.
     */
    private static final String FILES = "http://www.house-app.example/app/files/";

    @Test
    public void photosArePickedUploadedReorderedAndSaved() throws Exception {
        // pick taps grid item 0 of the picker, which relies on this copied image being the picture
        // the picker lists there.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File("stubs/java/backend/files/red.png").toPath(), new File(pictures, "room.png").toPath());
        login("13800000003");
        Store.House h = new Store.House();
        h.houseId = 900;
        h.userId = 3;
        server.store().houses.add(h);
        HouseDetailBean detail = new HouseDetailBean();
        detail.houseId = "900";
        HouseImgCreateActivity step = open(HouseImgCreateActivity.class, intent(detail));
        step.findViewById(R.id.tv_right).performClick();
        waitForToast("请上传图片！");

        pick(step);
        pick(step);
        // step.list holds the uploaded URLs; it is read only after both uploads have finished, so
        // it has exactly the two picked entries.
        List<String> uploaded = step.list;
        assertEquals(2, uploaded.size());
        // A long-press on cell 0 followed by a tap on cell 1 reorders the grid, and the assertion
        // after saving expects the store to hold the two uploads in the opposite order from this
        // list.
        cell(step, 0).performLongClick();
        cell(step, 1).performClick();
        // Gives the main loop a frame to finish the reorder before the save tap.
        waitFor(() -> true);
        step.findViewById(R.id.tv_right).performClick();
        waitForToast("保存成功");
        assertEquals(Arrays.asList(uploaded.get(1), uploaded.get(0)), server.store().house(900).photos);
        // A successful save moves on to the room-type list.
        assertEquals(HouseTypeCreateListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingAndUntickingInThePreviewAreSaved() {
        login("13800000001");
        // The store already holds red for house 201 while the bean carries green, yellow and red,
        // and only yellow is expected afterwards, so the save must replace the stored list rather
        // than add to it.
        server.store().house(201).photos.add(FILES + "red.png");
        HouseDetailBean detail = new HouseDetailBean();
        detail.houseId = "201";
        for (String name : new String[]{"green", "yellow", "red"}) {
            AdBanner photo = new AdBanner();
            photo.url = FILES + name + ".png";
            detail.photos.add(photo);
        }
        HouseImgCreateActivity step = open(HouseImgCreateActivity.class, intent(detail));
        ((ViewGroup) cell(step, 2)).getChildAt(1).performClick();
        // Tapping a photo rather than the add cell starts the preview for a result.
        cell(step, 0).performClick();
        Intent request = shadowOf(step).getNextStartedActivityForResult().intent;
        Activity preview = open(BGAPhotoPickerPreviewActivity.class, request);
        // The preview's top bar is reached by position under the content view; the first click
        // unticks the shown photo and the second ends the preview, and together with the red
        // removal this leaves only yellow.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(1).performClick();
        bar.getChildAt(2).performClick();
        // Hands the preview's result back to the step as if the preview had returned normally.
        shadowOf(step).receiveResult(request, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(1, ((ViewGroup) step.findViewById(R.id.snpl_moment_add_photos)).getChildCount());
        step.findViewById(R.id.tv_right).performClick();
        waitForToast("保存成功");
        assertEquals(Arrays.asList(FILES + "yellow.png"), server.store().house(201).photos);
    }

    private static Intent intent(HouseDetailBean detail) {
        return new Intent(RuntimeEnvironment.getApplication(), HouseImgCreateActivity.class).putExtra("detail", detail);
    }

    /** Taps "+", picks the one picture in the picker and waits for its upload. */
    private void pick(HouseImgCreateActivity step) {
        // The add cell always sits just after the last photo, so index before is the "+" target;
        // with two photos it is cell 2, row 0, column 2.
        int before = step.list.size();
        cell(step, before).performClick();
        Intent request = shadowOf(step).getNextStartedActivityForResult().intent;
        Activity picker = open(BGAPhotoPickerActivity.class, request);
        // Child 1 of the picker's root is its photo grid, and child 0 is the bar whose child 1
        // returns the selection.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(step).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The upload is asynchronous and the list grows only when the server answers, so pick
        // blocks until exactly one more URL is present.
        waitFor(() -> step.list.size() == before + 1);
    }

    /**
     * Maps a flat photo index onto the grid's rows of four: index 5 is row 5 / 4 = 1, column 5 % 4
     * = 1.
     */
    private static View cell(HouseImgCreateActivity step, int i) {
        ViewGroup grid = step.findViewById(R.id.snpl_moment_add_photos);
        return ((ViewGroup) grid.getChildAt(i / 4)).getChildAt(i % 4);
    }
}
