/*
 * Holds one profile image URL, built once at class load by appending a fixed path and query to the
 * API base URL.
 */
package com.android.wonderslate.appinapp.util;

import com.android.wonderslate.appinapp.data.remote.ApiEndpoints;

public final class ImageUrls {
    public static final String profileImageUrl = ApiEndpoints.BASE_URL + "funlearn/showProfileImage?type=books&imgType=passport";
}
