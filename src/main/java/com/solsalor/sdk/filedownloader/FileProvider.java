/*
 * A content provider that serves files read-only, treating the URI's path as a file system path.
 * query returns one row with the path as the display name and no size. insert, update and delete
 * change nothing.
 */
package com.solsalor.sdk.filedownloader;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

public class FileProvider extends ContentProvider {

    private static final String[] PROJECTION =
        new String[] {
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
        };
    
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI reports the generic cursor item type, whatever the file holds.
		return ContentResolver.CURSOR_ITEM_BASE_TYPE;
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
	public ParcelFileDescriptor openFile(Uri uri, String mode)
			throws FileNotFoundException {
		
	    // The path must name an existing readable file; otherwise ParcelFileDescriptor.open throws
	    // FileNotFoundException to the caller.
	    File file = new File(uri.getPath());
	    ParcelFileDescriptor pfd =
	                    ParcelFileDescriptor.open(file,
	                            ParcelFileDescriptor.MODE_READ_ONLY);
	    return pfd;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
	    // The requested projection, selection and sort order are ignored. The cursor always has
	    // the fixed display name and size columns, with the size left null.
	    final MatrixCursor cursor = new MatrixCursor(PROJECTION);

	    cursor.addRow(new Object[] {
	            uri.getPath(), null
	    });
	    
	    return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
