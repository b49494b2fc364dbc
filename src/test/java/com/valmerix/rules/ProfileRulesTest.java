/*
 * Robolectric tests check how the profile screens and their helpers behave. A fake gallery
 * provider feeds the image path resolvers. A signed-in user and the JobHarness stub server back
 * the photo upload, the upload answer and the course application form. Feed answers handed
 * straight to NewCompProfileResponseHandler fill the profile, and a bound PopularCourseAdapter
 * card shows course counts. Each test starts from JobHarness.newProcess. Tests that change rows in
 * the stub server's store put back what they took or changed in a finally block, so later tests
 * see the same data.
 */
package com.valmerix.rules;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.valmerix.R;
import com.valmerix.activity.CreateCourseActivity;
import com.valmerix.adapter.PopularCourseAdapter;
import com.valmerix.datamodels.FeedItem;
import com.valmerix.datamodels.FeedResponse;
import com.valmerix.datamodels.ProfileImageResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.jobs.JobHarness;
import com.valmerix.model.Popular;
import com.valmerix.stubserver.Request;
import com.valmerix.ui.activities.EditProfileActivityKot;
import com.valmerix.ui.activities.NewCompProfileActivity;
import com.valmerix.ui.activities.NewCompProfileResponseHandler;
import com.valmerix.ui.activities.ProfileImagePickerCallback;
import com.valmerix.ui.activities.ProfileImageUploadResolver;
import com.valmerix.util.ProfileImageFactory;
import com.valmerix.util.UserCacheManager;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the profile photo upload behind Edit profile: where a picked image's file is found
 * (ProfileImageFactory.UriPathResolver), the 2 MB limit and the file name sent (ProfileImagePickerCallback), and an
 * upload answer without the picture's URLs (ProfileImageUploadResolver); and which of a user's timeline items the
 * profile lists as discussions and top-rated content (NewCompProfileResponseHandler); when an application to create a
 * course is sent (CourseSubmitListener).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /** A gallery that knows one picture's file, as MediaStore's _data column gives it, and its name with its folder. */
    public static class Gallery extends ContentProvider {
        /**
         * Returning true tells the framework the provider started, so
         * Robolectric.setupContentProvider can register it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * The cursor has exactly the columns asked for, so callers must pass a non-null projection
         * with at least one column; the first column alone decides which value the row carries.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            boolean data = projection[0].equals(MediaStore.Images.Media.DATA);
            // Only image id 7 has a row: asking for _data gives the absolute file, any other
            // column gives the folder-relative name, and id 8 gets an empty cursor.
            if (uri.getLastPathSegment().equals("7")) cursor.addRow(new Object[]{data ? "/sdcard/DCIM/ledger.png" : "DCIM/ledger.png"});
            return cursor;
        }
        /**
         * Only query serves data; the other operations return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Runs before every test, so no test depends on state left by another.
     */
    @Before
    public void newProcess() {
        JobHarness.newProcess();
    }

    @Test
    public void aPickedImageIsFoundByItsFilePathOrItsProvidersDataColumn() {
        // The gallery URIs below use this authority; the "nobody" authority is never registered,
        // so the resolver finds no provider for it.
        Robolectric.setupContentProvider(Gallery.class, "com.valmerix.rules.gallery");
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Uri.fromFile percent-encodes the space, and the resolver is expected to give back the
        // decoded path "/data/cache/a b.png".
        assertEquals("/data/cache/a b.png", ProfileImageFactory.UriPathResolver.getPath(app, Uri.fromFile(new File("/data/cache/a b.png"))));
        assertEquals("/sdcard/DCIM/ledger.png", ProfileImageFactory.UriPathResolver.getPath(app, Uri.parse("content://com.valmerix.rules.gallery/images/7")));
        // A provider without that row, a provider nobody serves and a web address give no file.
        assertNull(ProfileImageFactory.UriPathResolver.getPath(app, Uri.parse("content://com.valmerix.rules.gallery/images/8")));
        assertNull(ProfileImageFactory.UriPathResolver.getPath(app, Uri.parse("content://com.valmerix.rules.nobody/images/7")));
        assertNull(ProfileImageFactory.UriPathResolver.getPath(app, Uri.parse("https://app.example/a.png")));
        // The upload's resolver copies the picture into the cache directory under the name's last part.
        Uri picked = Uri.parse("content://com.valmerix.rules.gallery/images/7");
        // Robolectric's resolver returns these two bytes when the picked URI is opened, giving the
        // upload resolver content to copy.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(new byte[]{1, 2}));
        // Two classes share the name UriPathResolver; the fully qualified name selects the one in
        // com.valmerix.util, not the one nested in ProfileImageFactory.
        assertEquals(new File(app.getCacheDir(), "ledger.png").getAbsolutePath(), com.valmerix.util.UriPathResolver.getPath(app, picked));
    }

    @Test
    public void aPhotoOfMoreThan2048KbIsRefusedAndASmallerOneIsSentUnderALettersAndDigitsName() throws Exception {
        // The upload changes this user's row, so the picture and the login count are kept here and
        // put back in the finally block.
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        String picture = asha.get("profileImage").getAsString();
        com.google.gson.JsonElement logins = asha.get("loginCount");
        UserData user = new UserData();
        // The issued token serves as both userName and token; the finally block drops it by
        // userName.
        user.userName = user.token = JobHarness.server.getStore().issueToken(asha);
        user.userId = 101;
        user.email = "asha@example.com";
        user.name = "Asha Menon";
        // The user must be saved before the editor is built so the editor starts signed in.
        UserCacheManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        EditProfileActivityKot editor = Robolectric.buildActivity(EditProfileActivityKot.class).setup().get();
        // Ids of files already stored, so the one this upload adds can be found by difference.
        Set<Long> before = new HashSet<>(JobHarness.server.getStore().files.keySet());
        try {
            // Sizes count whole kilobytes: 2049 KB is refused before anything is sent.
            File big = sized(editor, "big.png", 2049 * 1024);
            ArrayList<File> picked = new ArrayList<>();
            picked.add(big);
            // 2049 × 1024 = 2,098,176 bytes, which is 2049 whole kilobytes, one over the 2048
            // limit.
            new ProfileImagePickerCallback(editor).onFilesPicked(picked);
            assertEquals("The image size should be less than 2 MB to upload.", ShadowToast.getTextOfLatestToast());
            // Even a refused pick stays recorded as the editor's cache image file.
            assertEquals(big, editor.getCacheImageFile());
            // 2048 KB and 1023 bytes is still 2048 KB: it is sent, its name kept to letters and digits.
            ShadowToast.reset();
            // 2048 × 1024 + 1023 = 2,098,175 bytes; divided by 1024 and rounded down, this is 2048
            // KB, so it is not over the limit.
            File limit = sized(editor, "my photo-1.png", 2048 * 1024 + 1023);
            picked.set(0, limit);
            new ProfileImagePickerCallback(editor).onFilesPicked(picked);
            // No toast means the size check passed.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertTrue(JobHarness.settleUntil(() -> JobHarness.server.getStore().files.size() > before.size()));
            Request.FilePart sent = null;
            // Keeps the stored file whose id was not there before the upload; only one new file is
            // expected.
            for (Long id : JobHarness.server.getStore().files.keySet()) {
                if (!before.contains(id)) sent = JobHarness.server.getStore().files.get(id);
            }
            // Space, hyphen and dot are dropped from "my photo-1.png", the extension's dot
            // included.
            assertEquals("myphoto1png", sent.fileName);
            // The whole file is sent, byte for byte.
            assertEquals(2048 * 1024 + 1023, sent.data.length);
            assertTrue(JobHarness.settleUntil(() -> ShadowDialog.getLatestDialog() != null));
        } finally {
            asha.addProperty("profileImage", picture);
            // A login count that was absent is removed again; calling add with null would store
            // JsonNull rather than leave the key missing.
            if (logins == null) asha.remove("loginCount"); else asha.add("loginCount", logins);
            JobHarness.server.getStore().dropToken(user.userName);
        }
    }

    /**
     * Only the length matters: setLength sizes the file without writing any content.
     */
    private static File sized(EditProfileActivityKot editor, String name, int bytes) throws Exception {
        File file = new File(editor.getCacheDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    @Test
    public void anUploadAnswerWithoutBothPictureUrlsShowsAnError() {
        EditProfileActivityKot editor = Robolectric.buildActivity(EditProfileActivityKot.class).setup().get();
        ProfileImageResponse noThumbnail = new ProfileImageResponse();
        noThumbnail.imageUrl = "https://app.example/files/9";
        noThumbnail.thumbnailUrl = "";
        // An empty thumbnailUrl counts as missing even though imageUrl is set.
        new ProfileImageUploadResolver(editor, "").success(noThumbnail);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(JobHarness.shown(shown.getWindow().getDecorView(), "Something went wrong"));
        assertNotNull(JobHarness.shown(shown.getWindow().getDecorView(), "Error"));
        // The profile counts as changed either way, so the profile reloads when the editor closes.
        assertTrue(editor.getProfileUpdated());
        shown.dismiss();
        new ProfileImageUploadResolver(editor, "").success(null);
        assertNotNull(JobHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Something went wrong"));
        assertFalse(ShadowDialog.getLatestDialog() == shown);
    }

    @Test
    public void aCourseApplicationNeedsADesignationAndStopsAtTheFirstBadFieldSendingNothing() {
        JsonObject asha = JobHarness.server.getStore().row("users", 101);
        UserData user = new UserData();
        user.userName = user.token = JobHarness.server.getStore().issueToken(asha);
        user.userId = 101;
        UserCacheManager.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
        CreateCourseActivity form = Robolectric.buildActivity(CreateCourseActivity.class).setup().get();
        form.etName.setText("Asha Rao");
        form.etPhone.setText("9876543210");
        // "asha@" has no domain, so it fails the email check.
        form.etEmail.setText("asha@");
        form.etQualification.setText("M.Com");
        form.etMessage.setText("Ten years of teaching");
        // No designation: only the prompt shows; no field is checked.
        form.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(JobHarness.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Please select whether you a student or a teacher"));
        // No error on the email field shows that field checks did not run while the designation
        // was missing.
        assertNull(form.etEmail.getError());
        // With one, the checks run in the form's order and stop at the bad email: the empty title is not flagged yet.
        form.rgDesignation.check(R.id.rbStudent);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter a valid email address", String.valueOf(form.etEmail.getError()));
        assertNull(form.etTitle.getError());
        form.etEmail.setText("asha@example.com");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("The title for the course is required", String.valueOf(form.etTitle.getError()));
        // The counter passes 8 on the ninth call, so the harness settles for up to nine rounds,
        // giving any wrongly sent request time to reach the stub server.
        int[] rounds = {0};
        JobHarness.settleUntil(() -> ++rounds[0] > 8);
        assertTrue(JobHarness.server.getStore().where("courseApplications", "userId", "101").isEmpty());
    }

    /**
     * A bare feed item carrying only its kind and rating, which is all the feed sorting reads
     * here.
     */
    private static FeedItem item(int itemType, String rating) {
        FeedItem item = new FeedItem();
        item.itemType = itemType;
        item.rating = rating;
        return item;
    }

    private static NewCompProfileActivity profileWithFeed(FeedItem... feed) {
        // No user id: the screen asks for no profile, so only this answer fills it.
        NewCompProfileActivity profile = Robolectric.buildActivity(NewCompProfileActivity.class).setup().get();
        FeedResponse answer = new FeedResponse();
        answer.feedList = new ArrayList<>(Arrays.asList(feed));
        // The answer goes straight to the handler as a successful Retrofit response, so no network
        // is involved.
        new NewCompProfileResponseHandler(profile, 0).invoke(Response.success(answer));
        return profile;
    }

    /** The rows of these bare items are not drawn (they carry only a kind and a rating). */
    private static void rowsLeft(NewCompProfileActivity profile) {
        profile.getBinding().bundleRecycler.setAdapter(null);
        profile.getBinding().ratedRecycler.setAdapter(null);
    }

    @Test
    public void aProfileListsThreeDiscussionsAndFiveTopRatedItemsAtMost() {
        // Questions and answers (item types 18, 20, 21, 22) are discussions; rating "5" marks top-rated content.
        NewCompProfileActivity many = profileWithFeed(item(18, null), item(20, null), item(21, null), item(22, null),
                item(20, null), item(23, null), item(1, "5"), item(1, "5"), item(1, "5"), item(1, "5"), item(1, "5"),
                item(1, "5"), item(1, "4"));
        // Six items are rated "5" and one "4": the list keeps five, and its "more" link shows
        // because more were found.
        assertEquals(5, many.getRatedCourses().size());
        // Types 18, 20, 21, 22 and 20 again make five discussions; type 23 is not one. The list
        // keeps three and shows "more".
        assertEquals(3, many.getTeacherList().size());
        assertEquals(View.VISIBLE, many.getBinding().discussionsMore.getVisibility());
        assertEquals(5, many.getCourseItemsAdapter().getCurrentList().size());
        assertEquals(View.VISIBLE, many.getBinding().ratedMore.getVisibility());
        rowsLeft(many);

        // One discussion stays under the cap of three, so "more" is hidden; with no "5" rating the
        // rated section is hidden.
        NewCompProfileActivity few = profileWithFeed(item(21, null), item(23, null), item(1, "4"));
        assertEquals(1, few.getTeacherList().size());
        assertEquals(View.VISIBLE, few.getBinding().discussionList.getVisibility());
        assertEquals(View.GONE, few.getBinding().discussionsMore.getVisibility());
        assertEquals(View.GONE, few.getBinding().ratedSection.getVisibility());
        rowsLeft(few);

        // Only type 23 means no discussions and a hidden list; a single top-rated item does not
        // exceed five, so "more" stays hidden.
        NewCompProfileActivity none = profileWithFeed(item(23, null), item(1, "5"));
        assertEquals(View.GONE, none.getBinding().discussionList.getVisibility());
        assertEquals(1, none.getCourseItemsAdapter().getCurrentList().size());
        assertEquals(View.GONE, none.getBinding().ratedMore.getVisibility());
        rowsLeft(none);
    }

    /** A teacher's course card with videos and live classes counts both: "5" beside "Videos + 2 Live". */
    @Test
    public void aCourseWithVideosAndLiveClassesShowsBothOnItsCard() {
        Popular course = new Popular();
        course.title = "Ledger basics";
        course.videoCount = 5;
        course.liveCount = 2;
        ArrayList<Popular> courses = new ArrayList<>();
        courses.add(course);
        // The click listener does nothing, since only binding is checked.
        PopularCourseAdapter adapter = new PopularCourseAdapter(courses, (position, view) -> { });
        // A bare FrameLayout is enough as the parent, and view type 0 is passed.
        PopularCourseAdapter.PopularCourseViewHolder card = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals(View.VISIBLE, card.binding.llLecture.getVisibility());
        // The count shows the videos alone, while the live classes go into the label beside it.
        assertEquals("5", card.binding.tvLectureCount.getText().toString());
        assertEquals("Videos + 2 Live", card.binding.tvLabelLecture.getText().toString());
    }
}
