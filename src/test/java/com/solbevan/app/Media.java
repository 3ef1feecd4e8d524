/*
 * Serves content Uris under the media store authority for tests: add records a File in a list and
 * returns a Uri ending in that file's list index, and query and openFile map the index back to the
 * file. The constructor attaches a ProviderInfo and registers with Robolectric's
 * ShadowContentResolver, so resolver calls for that authority reach this instance. call answers
 * any method by adding the file path passed as arg and returning its Uri under
 * Intent.EXTRA_STREAM. Insert, delete and update change nothing.
 */
package com.solbevan.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's system media store (absent under Robolectric): pictures by content Uri,
 * and file scans (Android's own, of a file handed to another app). Each phone {@link AppDriver#launch} starts has one.
 */
class Media extends ContentProvider {
    /**
     * A file's index in this list is its Uri's last segment. Files are never removed, so indices
     * stay valid, and a file added twice gets two Uris.
     */
    private final List<File> files = new ArrayList<>();

    Media() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        attachInfo(RuntimeEnvironment.getApplication(), info);
        // Registering makes resolver calls for MediaStore.AUTHORITY in the running application
        // come to this object.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, this);
    }

    Uri add(File file) {
        files.add(file);
        // The Uri is built from the new size minus one, so the first file gets .../media/0 and the
        // second .../media/1.
        return Uri.parse("content://media/external/images/media/" + (files.size() - 1));
    }

    private File file(Uri uri) {
        // A last segment that is not a number throws NumberFormatException, and an index never
        // handed out throws IndexOutOfBoundsException.
        return files.get(Integer.parseInt(uri.getLastPathSegment()));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        // method and extras are ignored and arg is taken as a file path, so every call gets a
        // fresh Uri.
        out.putParcelable(Intent.EXTRA_STREAM, add(new File(arg)));
        return out;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The cursor has one row with one column, DATA, holding the file's path, so a caller
        // reading that column gets the path back.
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        c.addRow(new Object[]{file(uri).getPath()});
        return c;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string is converted by ParcelFileDescriptor.parseMode, and a file that is not
        // there throws FileNotFoundException.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri reports image/jpeg, whatever the file holds.
        return "image/jpeg";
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
}
