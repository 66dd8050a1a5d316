/*
 * Serves files by taking the URI path as an absolute file path. Only openFile and query do work:
 * openFile opens that file read-only, and query returns a single row naming it. Insert, update and
 * delete change nothing and report zero rows or null.
 */
package com.solsalor.sdk.clientupdate;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Provides a read-only {@code ParcelFileDescriptor} for the file at the path of the given URI.
 */
public class FileProvider extends ContentProvider {

	private static final String[] COLUMNS = { OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE };

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the same type for every URI, whatever file it points to.
		return "vnd.android.cursor.item";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// The requested mode is ignored, so even "w" gets a read-only descriptor. A missing file
		// surfaces as FileNotFoundException from open.
		return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor result = new MatrixCursor(COLUMNS);
		// Projection and selection are ignored. The display name is the full path and the size is
		// null; for example, "/a/b.apk" gives that path with no size.
		result.addRow(new Object[] { uri.getPath(), null });
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

}
