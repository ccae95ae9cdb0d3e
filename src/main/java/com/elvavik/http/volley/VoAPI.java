/*
 * Holds endpoint path constants; each begins with a slash, and API_ADV_COUNT also ends with one.
 */
package com.elvavik.http.volley;

public interface VoAPI {

    String API_NOTIFICATION_LIST = "/adsenses";
    String API_ADV_COUNT = "/advertisements/";
    String API_ADV_REPORT = "/report";
}
