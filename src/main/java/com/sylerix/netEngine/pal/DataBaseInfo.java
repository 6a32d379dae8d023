/*
 * Abstract base for database info objects that travel as Android Parcelables.
 */
package com.sylerix.netEngine.pal;

import android.os.Parcelable;

public abstract class DataBaseInfo implements Parcelable {
}
