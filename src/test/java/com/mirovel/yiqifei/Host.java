/*
 * Base for the Robolectric tests: before each test it builds and resumes an activity, wraps it in
 * a React application context and takes the module out of the package, leaving activity, context
 * and module to subclasses. Result lets a test call a promise-taking method and block until it
 * settles. MediaStoreProvider answers the single-column _data queries that path resolution makes
 * and records what is inserted.
 */
package com.mirovel.yiqifei;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** React Native's part: the host's context with a started activity in front, and the module loaded from the package. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected Activity activity;
    protected ReactApplicationContext context;
    protected MyNativeModule module;

    @Before
    public void loadModule() {
        // setup() drives the activity through create, start and resume, so it is in front when the
        // module starts intents.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ReactApplicationContext(activity);
        // Makes the activity the context's current one, which the module's activity-bound calls
        // need.
        context.onHostResume(activity);
        for (NativeModule candidate : new MyNativePackage().createNativeModules(context)) {
            // Chosen by name; if no module reports this name, module stays null and every test
            // fails on it.
            if (candidate.getName().equals("MyNativeModule")) {
                module = (MyNativeModule) candidate;
            }
        }
    }

    /** A JavaScript promise: await() runs the main looper until it is settled. */
    protected static class Result implements Promise {
        /**
         * Volatile because resolve may run on another thread while await polls from the test
         * thread.
         */
        private volatile Object value;
        private volatile boolean settled;

        @Override
        public void resolve(Object value) {
            this.value = value;
            settled = true;
        }

        @Override
        public void reject(String message) {
            // A rejection settles with an IllegalStateException as the value, so await returns it
            // and map() fails with a ClassCastException.
            resolve(new IllegalStateException(message));
        }

        public Object await() throws InterruptedException {
            // At most 600 rounds of idling the main looper and sleeping 100 ms, about 60 seconds;
            // if nothing settles in time, await returns null.
            for (int i = 0; i < 600 && !settled; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(100);
            }
            return value;
        }

        public ReadableMap map() throws InterruptedException {
            return (ReadableMap) await();
        }
    }

    /** Android's part: MediaStore, keeping what is inserted; each video's _data path is under /videos. */
    public static class MediaStoreProvider extends ContentProvider {
        final List<ContentValues> inserted = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are the projection, and each row has one value, so a query must
            // ask for exactly one column, as the _data lookup does.
            MatrixCursor cursor = new MatrixCursor(projection);
            String id = selectionArgs == null ? uri.getLastPathSegment() : selectionArgs[0];
            cursor.addRow(new Object[]{"/videos/" + id + ".mp4"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Ids count from 1 in insert order, so the first insert returns the Uri with 1
            // appended.
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
