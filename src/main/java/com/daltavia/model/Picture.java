/*
 * Wraps a single image Uri and, unlike the models, is not a Sugar record.
 */
package com.daltavia.model;

import android.net.Uri;

public class Picture {
    public Uri uri;
}
