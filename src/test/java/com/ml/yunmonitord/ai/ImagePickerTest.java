/*
 * Checks that a picture chosen in the gallery picker becomes the user's avatar. Before each test,
 * three image files are written under the app's external files directory. A content provider is
 * registered for the media-store authority that answers every query with rows built from the same
 * pictures list, so the picker lists exactly those files in two folders. The test goes from the
 * profile to the album, switches to the Screenshots folder, checks its one picture and confirms.
 * It then waits for the account kept in World to get an avatar under the user's userImage path.
 */
package com.ml.yunmonitord.ai;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.fragment.ImageLoadFragment;
import com.ml.yunmonitord.ui.fragment.UserInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.World;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gallery picker (the profile's avatar from the phone's pictures). */
public class ImagePickerTest extends AiTestBase {

    /** The phone's pictures as its media store lists them: {path, folder id, folder name}. */
    private final List<Object[]> pictures = new ArrayList<>();

    @Before
    public void phonePictures() throws Exception {
        picture("DCIM/Camera/beach.jpg", 1, "Camera");
        picture("DCIM/Camera/garden.jpg", 1, "Camera");
        picture("Pictures/Screenshots/screen.png", 2, "Screenshots");
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to this provider
        // instead of the platform's.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The cursor has exactly the columns asked for, in the order asked. Selection,
                // arguments and sort order are ignored, so every query returns all three pictures.
                MatrixCursor c = new MatrixCursor(projection);
                for (int i = 0; i < pictures.size(); i++) {
                    Object[] p = pictures.get(i);
                    Object[] row = new Object[projection.length];
                    for (int k = 0; k < projection.length; k++) {
                        String column = projection[k];
                        // Path, mime type (from the file ending), folder id and folder name come
                        // from the entry. Any other column gets a number that drops by one for
                        // each later row.
                        row[k] = column.equals(MediaStore.Images.Media.DATA) ? p[0]
                                : column.equals(MediaStore.Images.Media.MIME_TYPE) ? (((String) p[0]).endsWith(".png") ? "image/png" : "image/jpeg")
                                : column.equals(MediaStore.Images.Media.BUCKET_ID) ? p[1]
                                : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? p[2]
                                : (Object) (1700000000000L - i);
                    }
                    c.addRow(row);
                }
                return c;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    private void picture(String name, int folderId, String folder) throws Exception {
        // Files go under the app's external files directory. mkdirs creates the DCIM/Camera style
        // subfolders first.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds a real 320 by 240 compressed image, so the path can be decoded like
            // a phone picture.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pictures.add(new Object[]{file.getAbsolutePath(), folderId, folder});
    }

    /** The grid's item at position, bound as the grid shows it. */
    private static View cell(ImageLoadFragment picker, int position) {
        RecyclerView grid = view(picker, R.id.recycler);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create and bind
        // its view holders; without a layout pass findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(ImageLoadFragment picker) {
        RecyclerView grid = view(picker, R.id.recycler);
        // Reads 0 while no adapter is set, so waitFor conditions keep polling instead of throwing.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    @Test
    public void aPictureChosenFromAFolderBecomesTheAvatar() {
        HomeAcitivty home = loggedIn();
        tap(myTab(home), R.id.user_info);
        UserInfoFragment profile = (UserInfoFragment) top(home);
        tap(profile, R.id.user_info_layout_user_icon);
        tap(home, R.id.photo_album);
        ImageLoadFragment[] picker = new ImageLoadFragment[1];
        // The one-slot array lets the lambda keep the fragment it finds. The wait ends once the
        // picker lists all three pictures, the all-media view.
        waitFor(() -> (picker[0] = fragment(home, ImageLoadFragment.class)) != null && count(picker[0]) == 3);
        assertEquals(str(R.string.all_media), text(picker[0], R.id.title_tv));

        tap(picker[0], R.id.title_tv);
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The folder popup lists the folders by name, and the Screenshots row is found by its
        // text.
        View screenshots = find(folders.getContentView(), R.id.popup_image_folder_rv, R.id.item_image_folder_name, "Screenshots");
        tap(screenshots);
        assertEquals("Screenshots", text(picker[0], R.id.title_tv));
        assertEquals(1, count(picker[0]));

        // Confirming with nothing checked is refused with select_picture, and the picker stays
        // open.
        tap(picker[0], R.id.title_right_tv);
        assertEquals(str(R.string.select_picture), toast());
        tap(cell(picker[0], 0).findViewById(R.id.item_image_picker_check));
        tap(picker[0], R.id.title_right_tv);

        // The avatar stays empty until the chosen picture has been uploaded for the account.
        waitFor(() -> !"".equals(World.get().accountByUserId(DEMO_ID).avatar));
        assertTrue(World.get().accountByUserId(DEMO_ID).avatar.startsWith(server + "userImage/" + DEMO_ID + "/"));
        // After the upload the picker is closed.
        assertEquals(null, fragment(home, ImageLoadFragment.class));
    }
}
