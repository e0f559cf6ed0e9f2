/*
 * Drives the recorder's face library pages through their views in Robolectric and checks the
 * toasts and the device's kept JSON state. The helpers open the library home of "HVR0001", then
 * the library settings or the photo grid, and wait until the recorder's data is shown. The tests
 * cover deleting, creating and renaming a library, finding and paging photos, changing a photo's
 * card and access, and uploading with or without a valid period. They reuse the shared steps and
 * grid readers of FaceLibraryTest.
 */
package com.ml.yunmonitord.ai;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.AIFaceLib4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibAdd4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibAlter4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibConfig4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo2Detail4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibInfo4HVRFragment;
import com.ml.yunmonitord.ui.fragment.AIFaceLibUpload4HVRFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.World;

import static com.ml.yunmonitord.ai.FaceLibraryTest.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The face library of a hybrid recorder: libraries with Wiegand cards and validity periods. */
public class FaceLibraryHvrTest extends AiTestBase {

    /**
     * Waits until the recorder's library list is cached before returning.
     */
    private AIFaceLib4HVRFragment openFaces(HomeAcitivty home) {
        return FaceLibraryTest.openFaces(this, home, "HVR0001", HVR, AIFaceLib4HVRFragment.class);
    }

    /**
     * Waits until the library name "Visitors" is shown, so the type and buttons belong to a loaded
     * library.
     */
    private AIFaceLibConfig4HVRFragment openConfig(HomeAcitivty home) {
        tap(openFaces(home), R.id.facelib_ly1);
        AIFaceLibConfig4HVRFragment c = page(home, AIFaceLibConfig4HVRFragment.class);
        waitFor(() -> text(c, R.id.facelib_config_tv1).equals("Visitors"));
        return c;
    }

    /**
     * The recorder has three photos, so the first grid page is complete once it holds three names.
     */
    private AIFaceLibInfo4HVRFragment openPhotos(HomeAcitivty home) {
        tap(openFaces(home), R.id.facelib_ly2);
        AIFaceLibInfo4HVRFragment info = page(home, AIFaceLibInfo4HVRFragment.class);
        waitFor(() -> grid(info).size() == 3);
        return info;
    }

    /** Sets the date and time in the pickers the row opens (start or end of the validity period). */
    static void pickDateTime(Fragment page, int rowId, int year, int month, int day, int hour) {
        tap(page, rowId);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month - 1, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date confirmation run, so the time picker exists before it is looked up.
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        TimePickerDialog time = (TimePickerDialog) latest;
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deletingTheRecordersLibraryIsConfirmedByTheDevice() {
        HomeAcitivty home = loggedIn(SITE_ID);
        AIFaceLibConfig4HVRFragment c = openConfig(home);
        // face_lib_string13 is the label of library type 2.
        assertEquals(str(R.string.face_lib_string13), text(c, R.id.facelib_config_tv2));

        tap(c, R.id.facelib_config_delete);
        confirm(c);

        waitForToast(str(R.string.face_lib_string11) + str(R.string.success));
        // After the library is gone, the page reports that there is no library, clears the name,
        // and the device keeps neither the library nor its photos.
        waitForToast(str(R.string.face_lib_string35));
        assertEquals("", text(c, R.id.facelib_config_tv1));
        assertEquals(0, kept(HVR, "faceEngines").getAsJsonArray().size());
        assertEquals(0, kept(HVR, "facePictures").getAsJsonArray().size());
    }

    @Test
    public void aRecorderLibraryIsCreatedWithItsType() {
        HomeAcitivty home = loggedIn(SITE_ID);
        AIFaceLibConfig4HVRFragment c = openConfig(home);
        tap(c, R.id.facelib_config_add);
        AIFaceLibAdd4HVRFragment a = page(home, AIFaceLibAdd4HVRFragment.class);

        tap(a, R.id.facelib_add_ly1);
        enter(a, "Blocked");
        tap(a, R.id.facelib_add_ly2);
        // Picking face_lib_string38 must be stored as TargetType 4, the type the detail page
        // labels with that string.
        pick(a, str(R.string.face_lib_string38));
        tap(a, R.id.facelib_add_add);

        waitForToast(str(R.string.face_lib_string9) + str(R.string.success));
        page(home, AIFaceLibConfig4HVRFragment.class);
        assertEquals(4, entry(kept(HVR, "faceEngines"), "TargetName", "Blocked").get("TargetType").getAsInt());
    }

    @Test
    public void aRecorderLibraryIsRenamed() {
        HomeAcitivty home = loggedIn(SITE_ID);
        AIFaceLibConfig4HVRFragment c = openConfig(home);
        tap(c, R.id.facelib_config_alter);
        AIFaceLibAlter4HVRFragment a = page(home, AIFaceLibAlter4HVRFragment.class);

        tap(a, R.id.facelib_alter_ly1);
        enter(a, "Guests");
        tap(a, R.id.facelib_alter_alter);

        waitForToast(str(R.string.face_lib_string10) + str(R.string.success));
        AIFaceLibConfig4HVRFragment back = page(home, AIFaceLibConfig4HVRFragment.class);
        waitFor(() -> text(back, R.id.facelib_config_tv1).equals("Guests"));
        // Photo 2003 must carry the new library name, so a rename reaches the photos as well.
        assertEquals("Guests", entry(kept(HVR, "facePictures"), "FaceId", "2003").get("TargetName").getAsString());
    }

    @Test
    public void recorderPhotosAreFoundById() {
        HomeAcitivty home = loggedIn(SITE_ID);
        AIFaceLibInfo4HVRFragment info = openPhotos(home);
        assertEquals("[Alice, Bob, Carol]", grid(info).toString());
        // Three photos fit on one page, so the page count reads "1".
        assertEquals("1", text(info, R.id.facelib_info2_tv3));

        tap(info, R.id.facelib_info2_search);
        android.view.View search = dialog(info, "SureCancleEditDialogFragment").getDialog().getWindow().getDecorView();
        ((android.widget.TextView) search.findViewById(R.id.dialog_edittext_edit)).setText("2002");
        tap(search.findViewById(R.id.dialog_edittext_cancle));
        waitFor(() -> grid(info).toString().equals("[Bob]"));
    }

    @Test
    public void aRecorderNameSearchIsPagedWithinItsResults() {
        HomeAcitivty home = loggedIn(SITE_ID);
        // Uses photo 2001 as the model for the seven added photos.
        FaceLibraryTest.searchSevenByNameAndTurnThePage(openPhotos(home), HVR, "2001");
    }

    @Test
    public void aRecorderPhotosCardAndAccessAreChanged() {
        // Set in the defaults before login, so the page opens on the manual assign entry and the
        // test can check that the type survives a change.
        entry(World.get().deviceDefaults.getAsJsonObject("HVR").get("facePictures"), "FaceId", "2003").addProperty("WiegandAssignType", 1);
        HomeAcitivty home = loggedIn(SITE_ID);
        AIFaceLibInfo4HVRFragment info = openPhotos(home);
        // Position 2 is Carol, photo 2003, whose card ID 102 is shown in tv9.
        FaceLibraryTest.tapPhoto(info, 2);
        AIFaceLibInfo2Detail4HVRFragment d = page(home, AIFaceLibInfo2Detail4HVRFragment.class);
        assertEquals("Visitors(" + str(R.string.face_lib_string13) + ")", text(d, R.id.facelib_detail_tv1));
        assertEquals("102", text(d, R.id.facelib_detail_tv9));
        assertEquals(str(R.string.face_lib_assign_manual), text(d, R.id.facelib_detail_tv8));

        tap(d, R.id.facelib_detail_ly9);
        enter(d, "4321");
        tap(d, R.id.facelib_detail_ly10);
        // Picking the deny entry must store Enable 0, while the untouched assign type stays 1.
        pick(d, str(R.string.face_lib_control_deny));
        tap(d, R.id.facelib_detail_alter);

        waitForToast(str(R.string.face_lib_pic_alter) + str(R.string.success));
        JsonObject photo = entry(kept(HVR, "facePictures"), "FaceId", "2003");
        assertEquals(4321, photo.get("WiegandId").getAsInt());
        assertEquals(0, photo.get("Enable").getAsInt());
        assertEquals(1, photo.get("WiegandAssignType").getAsInt());
    }

    @Test
    public void aPhotoWithACardAndAPeriodIsUploaded() {
        HomeAcitivty home = loggedIn(SITE_ID);
        tap(openFaces(home), R.id.facelib_ly3);
        AIFaceLibUpload4HVRFragment u = page(home, AIFaceLibUpload4HVRFragment.class);

        tap(u, R.id.facelib_upload_ly2);
        enter(u, "2100");
        tap(u, R.id.facelib_upload_ly3);
        enter(u, "Judy");
        tap(u, R.id.facelib_upload_ly9);
        enter(u, "777");
        // Turns the period on, so both times are required and sent.
        toggle(u, R.id.facelib_upload_switch);
        pickDateTime(u, R.id.facelib_upload_ly6, 2030, 1, 1, 8);
        pickDateTime(u, R.id.facelib_upload_ly7, 2030, 12, 31, 18);
        FaceLibraryTest.takePhoto(home, u, R.id.facelib_upload_ly5);
        tap(u, R.id.facelib_upload_upload);

        waitForToast(str(R.string.face_lib_string4) + str(R.string.success));
        JsonObject photo = entry(kept(HVR, "facePictures"), "FaceId", "2100");
        assertEquals("Visitors", photo.get("TargetName").getAsString());
        assertEquals(777, photo.get("WiegandId").getAsInt());
        assertEquals(1, photo.get("Enable").getAsInt());
        assertEquals("2030-01-01 08:00:00", photo.get("StartTime").getAsString());
        assertEquals("2030-12-31 18:00:00", photo.get("EndTime").getAsString());
        // The phone picture is sent as a JPEG data URL.
        assertTrue(photo.get("FaceDataUrl").getAsString().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    public void aCardNumberAndAPeriodAreChecked() {
        HomeAcitivty home = loggedIn(SITE_ID);
        tap(openFaces(home), R.id.facelib_ly3);
        AIFaceLibUpload4HVRFragment u = page(home, AIFaceLibUpload4HVRFragment.class);
        tap(u, R.id.facelib_upload_ly9);
        // 65536 is refused with face_lib_string48 and the card label keeps "0".
        enter(u, "65536");
        assertEquals(str(R.string.face_lib_string48), toast());
        dialog(u, "SureCancleEditDialogFragment").dismiss();
        assertEquals("0", text(u, R.id.facelib_upload_tv9));

        tap(u, R.id.facelib_upload_ly2);
        enter(u, "2200");
        tap(u, R.id.facelib_upload_ly3);
        enter(u, "Ken");
        FaceLibraryTest.takePhoto(home, u, R.id.facelib_upload_ly5);
        toggle(u, R.id.facelib_upload_switch);
        pickDateTime(u, R.id.facelib_upload_ly6, 2030, 6, 1, 8);
        // An end on 1 May before a start on 1 June must be refused before any request; the device
        // still keeps three photos.
        pickDateTime(u, R.id.facelib_upload_ly7, 2030, 5, 1, 8);
        tap(u, R.id.facelib_upload_upload);
        assertEquals(str(R.string.face_lib_period_wrong), toast());
        assertEquals(3, kept(HVR, "facePictures").getAsJsonArray().size());
    }
}
