/*
 * Drives a camera's face library pages through their views in Robolectric and checks the toasts
 * and the kept JSON state. The camera starts with one library, "Staff", of eight photos shown six
 * per page. The static helpers are shared with FaceLibraryHvrTest: they open a device's library
 * home, read the grid's names, add copies of a photo, tap a grid cell, take a picture with the
 * camera, and search and page through the results. Each test logs in, opens a page, acts through
 * taps and dialogs, and waits for the expected toast or grid before it reads the device state.
 */
package com.ml.yunmonitord.ai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIFaceLibAddFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibAlterFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibConfigFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo2DetailFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo2Fragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibUploadFragment;
import com.ml.yunmonitord.ui.fragment.DeviceAIFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The face library of a camera: libraries, their photos, upload. */
public class FaceLibraryTest extends AiTestBase {

    /** The face library home of the device, once its library list is cached. */
    static <F extends Fragment> F openFaces(AiTestBase t, HomeAcitivty home, String name, String iotId, Class<F> type) {
        // Opens the AI page of the named device, then its second AI row, which is the face library
        // home of type.
        t.openAI(home, name);
        F f = t.openRow(home, aiArray()[1], type);
        // The home is ready only once DeviceAIFragment.mFaceLibListMap holds the device's
        // libraries under iotId.
        waitFor(() -> DeviceAIFragment.mFaceLibListMap.containsKey(iotId));
        return f;
    }

    /** Names shown in the photo grid. */
    static List<String> grid(Fragment page) {
        // Builds each cell through the adapter instead of reading laid-out children, so all names
        // are read. A missing adapter gives an empty list.
        GridView grid = view(page, R.id.facelib_info2_gv);
        List<String> names = new ArrayList<>();
        ListAdapter a = grid.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            names.add(((TextView) a.getView(i, null, grid).findViewById(R.id.item_facelib_info2_tv1)).getText().toString());
        }
        return names;
    }

    /** Adds n copies of the device's kept photo faceId, named name1 to namen. */
    static void addPhotos(String iotId, String faceId, String name, int n) {
        // Changes the kept array itself, so the device serves the copies on the next request.
        JsonArray kept = kept(iotId, "facePictures").getAsJsonArray();
        JsonObject photo = entry(kept, "FaceId", faceId);
        for (int i = 1; i <= n; i++) {
            // Each copy is a deep copy, so the new ID and name do not change the model or the
            // other copies. For example, faceId 1001, name "Zoe" and n 7 add 1001-1 to 1001-7,
            // named Zoe1 to Zoe7.
            JsonObject copy = photo.deepCopy();
            copy.addProperty("FaceId", faceId + "-" + i);
            copy.addProperty("Name", name + i);
            kept.add(copy);
        }
    }

    static void tapPhoto(Fragment page, int position) {
        GridView grid = view(page, R.id.facelib_info2_gv);
        // Runs 600 ms of queued main-looper work before the click.
        idleFor(600);
        // The position is passed as both the clicked position and the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        idle();
    }

    /** Takes a picture with the phone camera for the page's photo row. */
    static void takePhoto(HomeAcitivty home, Fragment page, int rowId) {
        tap(page, rowId);
        // Picks the camera button of the photo dialog the row opened.
        tap(dialog().findViewById(R.id.dialog_photo_photo));
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // Answers the camera intent with an 8x8 bitmap in the "data" extra and hands it to the
        // activity as a successful result.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, data);
        idle();
    }

    /**
     * Returns once "Staff" is shown as the library name.
     */
    private AIFaceLibConfigFragment openConfig(HomeAcitivty home) {
        AIFaceLibFragment f = openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class);
        tap(f, R.id.facelib_ly1);
        AIFaceLibConfigFragment c = page(home, AIFaceLibConfigFragment.class);
        waitFor(() -> text(c, R.id.facelib_config_tv1).equals("Staff"));
        return c;
    }

    /**
     * Six names mean the first page of the eight photos is loaded.
     */
    private AIFaceLibInfo2Fragment openPhotos(HomeAcitivty home) {
        AIFaceLibFragment f = openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class);
        tap(f, R.id.facelib_ly2);
        AIFaceLibInfo2Fragment info = page(home, AIFaceLibInfo2Fragment.class);
        waitFor(() -> grid(info).size() == 6);
        return info;
    }

    @Test
    public void libraryHomeCachesTheDeviceLibraries() {
        HomeAcitivty home = loggedIn();
        AIFaceLibFragment f = openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class);
        // The cache holds the device's libraries in order, with the photo count of each.
        assertEquals("Staff", DeviceAIFragment.mFaceLibListMap.get(IPC).getEngineItems().get(0).getTargetName());
        assertEquals(8, DeviceAIFragment.mFaceLibListMap.get(IPC).getEngineItems().get(0).getCount());
        tap(f, R.id.facelib_ly3);
        // The upload page opens on the library loaded in the cache.
        assertEquals("Staff", text(page(home, AIFaceLibUploadFragment.class), R.id.facelib_upload_tv1));
    }

    @Test
    public void deletingALibraryDeletesItsPhotos() {
        HomeAcitivty home = loggedIn();
        AIFaceLibConfigFragment c = openConfig(home);
        assertEquals(str(R.string.face_lib_string12), text(c, R.id.facelib_config_tv2));

        tap(c, R.id.facelib_config_delete);
        confirm(c);

        waitForToast(str(R.string.face_lib_string11) + str(R.string.success));
        // Deleting the only library leaves the page empty and shows the no-library toast; the
        // device keeps neither the library nor its photos.
        waitForToast(str(R.string.face_lib_string35));
        assertEquals("", text(c, R.id.facelib_config_tv1));
        assertEquals(0, kept(IPC, "faceEngines").getAsJsonArray().size());
        assertEquals(0, kept(IPC, "facePictures").getAsJsonArray().size());
    }

    @Test
    public void creatingALibraryLinksItToTheCamera() {
        HomeAcitivty home = loggedIn();
        AIFaceLibConfigFragment c = openConfig(home);
        tap(c, R.id.facelib_config_add);
        AIFaceLibAddFragment a = page(home, AIFaceLibAddFragment.class);

        tap(a, R.id.facelib_add_ly1);
        enter(a, "Visitors");
        tap(a, R.id.facelib_add_ly2);
        pick(a, str(R.string.face_lib_string13));
        tap(a, R.id.facelib_add_add);

        waitForToast(str(R.string.face_lib_string9) + str(R.string.success));
        page(home, AIFaceLibConfigFragment.class);
        JsonObject lib = entry(kept(IPC, "faceEngines"), "TargetName", "Visitors");
        assertEquals(2, lib.get("TargetType").getAsInt());
        // A new library is linked to channel 1 with similarity 80, stored as a JSON string, and
        // the cache grows to two libraries.
        assertEquals("[{\"Ch\":1,\"Similarity\":80}]", lib.get("LinkChList").getAsString());
        assertEquals(2, DeviceAIFragment.mFaceLibListMap.get(IPC).getEngineItems().size());
    }

    @Test
    public void modifyingALibraryRenamesItAndKeepsItsPhotos() {
        HomeAcitivty home = loggedIn();
        AIFaceLibConfigFragment c = openConfig(home);
        tap(c, R.id.facelib_config_alter);
        AIFaceLibAlterFragment a = page(home, AIFaceLibAlterFragment.class);

        tap(a, R.id.facelib_alter_ly1);
        enter(a, "Staff2");
        tap(a, R.id.facelib_alter_alter);

        waitForToast(str(R.string.face_lib_string10) + str(R.string.success));
        AIFaceLibConfigFragment back = page(home, AIFaceLibConfigFragment.class);
        waitFor(() -> text(back, R.id.facelib_config_tv1).equals("Staff2"));
        assertNotNull(entry(kept(IPC, "faceEngines"), "TargetName", "Staff2"));
        // Photo 1001 must follow its library to the new name.
        assertEquals("Staff2", entry(kept(IPC, "facePictures"), "FaceId", "1001").get("TargetName").getAsString());
    }

    @Test
    public void photosArePagedAndFoundByNameOrId() {
        HomeAcitivty home = loggedIn();
        AIFaceLibInfo2Fragment info = openPhotos(home);
        assertEquals("[Alice, Bob, Carol, Dave, Erin, Frank]", grid(info).toString());
        // Eight photos at six per page give two pages in tv3.
        assertEquals("2", text(info, R.id.facelib_info2_tv3));

        tap(info, R.id.facelib_info2_next);
        waitFor(() -> grid(info).toString().equals("[Grace, Heidi]"));
        // The second page holds the last two photos, and tv2 shows the current page.
        assertEquals("2", text(info, R.id.facelib_info2_tv2));

        tap(info, R.id.facelib_info2_search);
        enter(info, "Bob");
        // enter() in the search dialog searches by name.
        waitFor(() -> grid(info).toString().equals("[Bob]"));

        tap(info, R.id.facelib_info2_search);
        View search = dialog(info, "SureCancleEditDialogFragment").getDialog().getWindow().getDecorView();
        ((TextView) search.findViewById(R.id.dialog_edittext_edit)).setText("1007");
        tap(search.findViewById(R.id.dialog_edittext_cancle));
        waitFor(() -> grid(info).toString().equals("[Grace]"));
    }

    @Test
    public void aNameSearchIsPagedWithinItsResults() {
        HomeAcitivty home = loggedIn();
        searchSevenByNameAndTurnThePage(openPhotos(home), IPC, "1001");
    }

    /** Adds seven photos named Zoe1 to Zoe7 (copies of faceId), searches "Zoe" on the photo page and turns to page 2. */
    static void searchSevenByNameAndTurnThePage(Fragment info, String iotId, String faceId) {
        // The seven copies plus the eight photos make fifteen, but the search matches only the
        // seven, so the pages are six and one.
        addPhotos(iotId, faceId, "Zoe", 7);
        tap(info, R.id.facelib_info2_search);
        enter(info, "Zoe");
        waitFor(() -> grid(info).toString().equals("[Zoe1, Zoe2, Zoe3, Zoe4, Zoe5, Zoe6]"));

        tap(info, R.id.facelib_info2_next);
        // Waits for both the page label and a filled grid before the last page is checked.
        waitFor(() -> "2".equals(text(info, R.id.facelib_info2_tv2)) && !grid(info).isEmpty());
        assertEquals("[Zoe7]", grid(info).toString());
    }

    @Test
    public void aPhotosNameAndPictureAreChanged() {
        HomeAcitivty home = loggedIn();
        AIFaceLibInfo2Fragment info = openPhotos(home);
        tapPhoto(info, 1);
        AIFaceLibInfo2DetailFragment d = page(home, AIFaceLibInfo2DetailFragment.class);
        assertEquals("1002", text(d, R.id.facelib_detail_tv2));

        tap(d, R.id.facelib_detail_ly3);
        enter(d, "Robert");
        // The new name and picture are sent in a single change.
        takePhoto(home, d, R.id.facelib_detail_ly1);
        tap(d, R.id.facelib_detail_alter);

        waitForToast(str(R.string.face_lib_pic_alter) + str(R.string.success));
        page(home, AIFaceLibInfo2Fragment.class);
        waitFor(() -> grid(info).contains("Robert"));
        JsonObject photo = entry(kept(IPC, "facePictures"), "FaceId", "1002");
        assertEquals("Robert", photo.get("Name").getAsString());
        // The replacement picture is stored as a JPEG data URL.
        assertTrue(photo.get("FaceDataUrl").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void aPhotoIsDeletedAfterConfirming() {
        HomeAcitivty home = loggedIn();
        AIFaceLibInfo2Fragment info = openPhotos(home);
        tapPhoto(info, 0);
        AIFaceLibInfo2DetailFragment d = page(home, AIFaceLibInfo2DetailFragment.class);
        tap(d, R.id.facelib_detail_delete);
        confirm(d);

        waitForToast(str(R.string.face_lib_pic_delete) + str(R.string.success));
        page(home, AIFaceLibInfo2Fragment.class);
        // Seven photos remain, so the first page is still full and now starts with Bob.
        waitFor(() -> grid(info).size() == 6 && grid(info).get(0).equals("Bob"));
        assertNull(entry(kept(IPC, "facePictures"), "FaceId", "1001"));
    }

    @Test
    public void anUploadedPhotoIsFoundInTheLibrary() {
        HomeAcitivty home = loggedIn();
        AIFaceLibFragment f = openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class);
        tap(f, R.id.facelib_ly3);
        AIFaceLibUploadFragment u = page(home, AIFaceLibUploadFragment.class);

        tap(u, R.id.facelib_upload_ly2);
        enter(u, "3001");
        tap(u, R.id.facelib_upload_ly3);
        enter(u, "Ivan");
        tap(u, R.id.facelib_upload_ly4);
        enter(u, "guard");
        takePhoto(home, u, R.id.facelib_upload_ly5);
        tap(u, R.id.facelib_upload_upload);

        waitForToast(str(R.string.face_lib_string4) + str(R.string.success));
        JsonObject photo = entry(kept(IPC, "facePictures"), "FaceId", "3001");
        // An upload goes to the library the home page loaded, here "Staff".
        assertEquals("Staff", photo.get("TargetName").getAsString());
        assertEquals("Ivan", photo.get("Name").getAsString());
        assertEquals("guard", photo.get("Describe").getAsString());
        assertTrue(photo.get("FaceDataUrl").getAsString().startsWith("data:image/jpeg;base64,"));

        tap(u, R.id.facelib_upload_back);
        tap(page(home, AIFaceLibFragment.class), R.id.facelib_ly2);
        AIFaceLibInfo2Fragment info = page(home, AIFaceLibInfo2Fragment.class);
        // The first page is still full, so the new photo is looked up by name.
        waitFor(() -> grid(info).size() == 6);
        tap(info, R.id.facelib_info2_search);
        enter(info, "Ivan");
        waitFor(() -> grid(info).toString().equals("[Ivan]"));
    }

    @Test
    public void libraryNamesAndSimilarityAreChecked() {
        HomeAcitivty home = loggedIn();
        tap(openConfig(home), R.id.facelib_config_add);
        AIFaceLibAddFragment a = page(home, AIFaceLibAddFragment.class);

        tap(a, R.id.facelib_add_add);
        // An empty name is refused before anything is sent.
        assertEquals("Face library cannot be empty", toast());
        tap(a, R.id.facelib_add_ly1);
        enter(a, "Night shift");
        tap(a, R.id.facelib_add_add);
        // A name with a space is refused with face_lib_string36.
        assertEquals(str(R.string.face_lib_string36), toast());
        tap(a, R.id.facelib_add_ly1);
        enter(a, "NightShiftOfTheNorth1");
        tap(a, R.id.facelib_add_add);
        // A 21-character name is refused with face_lib_string5 and face_lib_string33.
        assertEquals(str(R.string.face_lib_string5) + str(R.string.face_lib_string33), toast());

        android.widget.ListView channels = view(a, R.id.facelib_add_lv);
        // Edits the similarity of the first channel row; 101 is refused.
        tap(channels.getAdapter().getView(0, null, channels).findViewById(R.id.item_facelib_et));
        enter(a, "101");
        assertEquals(str(R.string.face_similar_can_not_up_100), toast());
        dialog(a, "SureCancleEditDialogFragment").dismiss();

        tap(a, R.id.facelib_add_ly1);
        enter(a, "Staff");
        tap(a, R.id.facelib_add_add);
        // A second "Staff" passes the checks in the app but is refused by the device with error
        // 13, so the device still keeps one library.
        waitForToast(str(R.string.aliyun_model_13_error) + "*13");
        assertEquals(1, kept(IPC, "faceEngines").getAsJsonArray().size());
    }

    @Test
    public void aCameraWithoutLibrariesOffersNoPhotos() {
        // Kept state with an empty library list, set before login so the home page loads no
        // library.
        JsonObject state = new JsonObject();
        state.add("faceEngines", new JsonArray());
        standin.World.get().deviceState.put(IPC, state);
        HomeAcitivty home = loggedIn();
        openAI(home, "IPC0001");
        AIFaceLibFragment f = openRow(home, aiArray()[1], AIFaceLibFragment.class);
        waitForToast(str(R.string.face_lib_string35));

        org.robolectric.shadows.ShadowToast.reset();
        tap(f, R.id.facelib_ly2);
        // The photos row shows the same no-library toast and the page stays on the library home.
        assertEquals(str(R.string.face_lib_string35), toast());
        assertTrue(child(home) instanceof AIFaceLibFragment);
    }

    @Test
    public void pagingStopsAtBothEndsAndJumpsOnlyToAnExistingPage() {
        HomeAcitivty home = loggedIn();
        AIFaceLibInfo2Fragment info = openPhotos(home);
        // At the first page "previous" only shows a toast.
        tap(info, R.id.facelib_info2_pre);
        assertEquals(str(R.string.face_first_page), toast());
        tap(info, R.id.facelib_info2_end);
        waitFor(() -> grid(info).size() == 2);
        tap(info, R.id.facelib_info2_next);
        // At the last page "next" only shows a toast.
        assertEquals(str(R.string.face_end_page), toast());

        tap(info, R.id.facelib_info2_tv2);
        // With two pages, 3 is refused, while 1 jumps back to a full first page.
        enter(info, "3");
        assertEquals(str(R.string.face_available_page), toast());
        enter(info, "1");
        waitFor(() -> grid(info).size() == 6);
        assertEquals("1", text(info, R.id.facelib_info2_tv2));
    }

    @Test
    public void anUploadNeedsAPhotoAndANewId() {
        HomeAcitivty home = loggedIn();
        tap(openFaces(this, home, "IPC0001", IPC, AIFaceLibFragment.class), R.id.facelib_ly3);
        AIFaceLibUploadFragment u = page(home, AIFaceLibUploadFragment.class);
        tap(u, R.id.facelib_upload_ly2);
        enter(u, "1001");
        tap(u, R.id.facelib_upload_ly3);
        enter(u, "Alice Again");
        tap(u, R.id.facelib_upload_upload);
        // An upload without a picture is refused before the ID is checked.
        assertEquals(str(R.string.select_picture), toast());

        takePhoto(home, u, R.id.facelib_upload_ly5);
        tap(u, R.id.facelib_upload_upload);
        // 1001 is already used, so the upload is refused and the device keeps eight photos.
        waitForToast(str(R.string.face_lib_id_exists));
        assertEquals(8, kept(IPC, "facePictures").getAsJsonArray().size());
    }
}
